/*
 * Retrofit response converter that reads the whole body as text, parses it once into a generic
 * map, and hands text to the wrapped Gson adapter. When the top-level object contains a "Result"
 * key, the map is serialized again and that text is what gets parsed. Otherwise the original body
 * text is parsed unchanged.
 */
package pdfread.shartine.mobile.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class HttpJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> tTypeAdapter;

    /**
     * 构建实例类
     */
    public HttpJsonResponseBodyConverter(Gson gson, TypeAdapter<T> tTypeAdapter) {
        this.gson = gson;
        this.tTypeAdapter = tTypeAdapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the entire body into memory; the body can be read only once, so all later steps
        // work on this string.
        String response = value.string();
        // The generic map is used only to test for a top-level key.
        Map<String, Object> dataMap = gson.fromJson(response, new TypeToken<Map<String, Object>>() {}.getType());

        if (dataMap.containsKey("Result")) {
            /** 如果json中包含"Result"键，则将解析后的map重新序列化 */
            response = gson.toJson(dataMap);
        }

        StringReader stringReader = new StringReader(response);
        JsonReader jsonReader = gson.newJsonReader(stringReader);
        // Both readers are closed in finally, so they are released whether parsing succeeds or
        // throws.
        try {
            return tTypeAdapter.read(jsonReader);
        } finally {
            stringReader.close();
            jsonReader.close();
        }
    }
}
