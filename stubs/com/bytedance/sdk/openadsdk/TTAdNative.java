/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: only the
 * members the app calls. Loads answer on the main looper after a short delay with a blank ad
 * (a plain View).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** A load takes this long, as a network request would. */
    private static final long LOAD_MILLIS = 300;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot and timeout are ignored, and an ad always arrives after 300 ms; the real SDK
     * requests an ad for the slot's code id and can report onError or onTimeout instead.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.postDelayed(() -> listener.onSplashAdLoad(new TTSplashAd(new View(context))), LOAD_MILLIS);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.postDelayed(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }, LOAD_MILLIS);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.postDelayed(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }, LOAD_MILLIS);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.postDelayed(() -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(new View(context)))), LOAD_MILLIS);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
