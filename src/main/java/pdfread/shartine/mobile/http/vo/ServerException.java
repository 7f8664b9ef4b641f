package pdfread.shartine.mobile.http.vo;

/**
 * An error the server reported, with its message and its code in either convention.
 */
public class ServerException extends Exception {
    private int code;
    private String errorCode;

    /**
     * Only one convention is filled: the other stays 0 or null, so read the one the response used.
     */
    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public ServerException(String msg, String errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
