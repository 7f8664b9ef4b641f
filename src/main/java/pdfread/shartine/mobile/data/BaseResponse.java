package pdfread.shartine.mobile.data;

import com.google.gson.annotations.SerializedName;

/**
 * A server response in either convention: code/msg/data, or errorCode/Result. A field of the
 * convention a response does not use keeps its default: code 0, errorCode "0".
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * Defaults to "0" rather than null, so a response that omits errorCode still reads as "0".
     */
    private String errorCode = "0";
    @SerializedName("Result")
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }
}
