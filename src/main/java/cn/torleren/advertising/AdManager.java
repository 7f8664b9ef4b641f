/*
 * Routes ad requests from activities to the PangolinAds singleton through one shared AdManager.
 * Each public method calls PangolinAds.getInstance() on every request, so availability is checked
 * again each time. When that returns null, the caller's callback gets onAdError() at once and no
 * ad call is made; otherwise every argument is passed through unchanged.
 */
package cn.torleren.advertising;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torleren.advertising.callback.BannerExpressAdCallback;
import cn.torleren.advertising.callback.FullScreenAdCallback;
import cn.torleren.advertising.callback.RewardedExpressAdCallback;
import cn.torleren.advertising.callback.SplashAdCallback;

public class AdManager {

    public static AdManager  instance;

    /**
     * Creates the instance lazily under the class lock, so threads racing on the first call cannot
     * both construct one.
     */
    public static AdManager getInstance() {
        synchronized (AdManager.class) {
            if (instance == null) {
                instance = new AdManager();
            }
        }
        return instance;
    }

    public void showBannerExpressAd(Activity activity, FrameLayout bannerLayout, int index, BannerExpressAdCallback callback){
        PangolinAds pangolinAds = PangolinAds.getInstance();
        if (pangolinAds != null){
            pangolinAds.showBannerExpressAd(activity, bannerLayout, index, callback);
        } else {
            // The callback must be non-null, because it is invoked directly when no PangolinAds
            // instance exists.
            callback.onAdError();
        }
    }

    public void loadInsertAd(Activity activity, int index, FullScreenAdCallback callback) {
        PangolinAds pangolinAds = PangolinAds.getInstance();
        if (pangolinAds != null){
            // The extra true is always passed, so callers of this method cannot choose that flag.
            pangolinAds.loadInsertAd(activity, index, callback,true);
        }else {
            callback.onAdError();
        }
    }

    public void showSplashAd(Activity activity, TextView skipView, RelativeLayout adLayout, FrameLayout container, int countdown, SplashAdCallback callback) {
        PangolinAds pangolinAds = PangolinAds.getInstance();
        if (pangolinAds != null){
            pangolinAds.showSplashAd(activity, skipView, adLayout, container, countdown, callback);
        }else {
            callback.onAdError();
        }
    }

    public void showRewardedAd(Activity activity, RewardedExpressAdCallback callback) {
        PangolinAds pangolinAds = PangolinAds.getInstance();
        if (pangolinAds != null){
            pangolinAds.showRewardedAd(activity, callback);
        } else {
            callback.onAdError();
        }
    }

    public void loadRewardedAd(Activity activity, RewardedExpressAdCallback callback) {
        PangolinAds pangolinAds = PangolinAds.getInstance();
        if (pangolinAds != null){
            pangolinAds.loadRewardedAd(activity, callback);
        } else {
            callback.onAdError();
        }
    }
}
