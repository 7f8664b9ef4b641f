/*
 * Starts the ad SDK at most once per process with the app id and name from AdsConstant, and hands
 * out the SDK's shared ad manager.
 */
package cn.torleren.advertising;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the ad SDK once and hands out its TTAdManager.
 */
public class TTAdManagerHolders {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(AdsConstant.tt_app_id)
                    .appName(AdsConstant.tt_app_name)
                    .build());
            // Set only after TTAdSdk.init returns, so an init that throws leaves the flag clear
            // for a later call.
            sInit = true;
        }
    }
}
