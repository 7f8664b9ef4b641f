/*
 * Builds the ad-config request through the shared HTTP service, always sending the fixed config
 * file name from HttpApis.
 */
package pdfread.shartine.mobile.http;

import io.reactivex.Observable;

import pdfread.shartine.mobile.data.AdConfigInfo;
import pdfread.shartine.mobile.data.BaseResponse;

public class BizObservable {
    public static Observable<BaseResponse<AdConfigInfo>> loadAdConfig(String appType, String appVersion) {
        return HttpService.getInstance().API().loadAdConfig(appType, appVersion, HttpApis.adName);
    }
}
