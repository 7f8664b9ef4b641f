package pdfread.shartine.mobile.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit client of HttpApis. The server's address comes from the system property
 * named by BASE_URL_PROPERTY, HttpApis.baseUrl when it is unset.
 */
public class HttpService {
    public static final String BASE_URL_PROPERTY = "pdfread.api.baseUrl";

    private static HttpService instance;

    private final String baseUrl;
    private final HttpApis api;

    private HttpService(String baseUrl) {
        this.baseUrl = baseUrl;
        Gson gson = new Gson();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Every response type goes through HttpJsonResponseBodyConverter with
                        // Gson's adapter for it; no other converter is tried.
                        return new HttpJsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
                    }
                })
                .build()
                .create(HttpApis.class);
    }

    /**
     * The client is built again when the setting has changed since the last call.
     */
    public static synchronized HttpService getInstance() {
        // Read on every call, so setting the property before the next getInstance, as AppStart
        // does, switches servers.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, HttpApis.baseUrl);
        // HttpApis objects already handed out keep the old address; only later API() calls follow
        // a change.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new HttpService(baseUrl);
        }
        return instance;
    }

    public HttpApis API() {
        return api;
    }
}
