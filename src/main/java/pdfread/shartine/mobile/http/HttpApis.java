/*
 * Declares the endpoint and shared constants for loading the ad configuration as a reactive stream
 * of the common response wrapper.
 */
package pdfread.shartine.mobile.http;

import io.reactivex.Observable;

import pdfread.shartine.mobile.data.AdConfigInfo;
import pdfread.shartine.mobile.data.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HttpApis {
    String baseUrl = "http://www.pdfhost.example:8080/";
    /**
     * Sent as the adConfig_name query value by BizObservable, so callers supply only app type and
     * version.
     */
    String adName = "adConfig_pdfread.json";


    @GET("/api/adConfig_all")
    Observable<BaseResponse<AdConfigInfo>> loadAdConfig(@Query("app_type") String app_type
            , @Query("app_version") String app_version
            , @Query("adConfig_name") String adConfig_name);
}
