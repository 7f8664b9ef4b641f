/*
 * Wraps the ad SDK for four kinds of ad: full-screen videos, splash ads with their own skip
 * countdown, express banners and rewarded videos. Load methods build an AdSlot and request it
 * through a TTAdNative from TTAdManagerHolders, then keep the loaded ad in a field. The matching
 * show methods play that ad once and clear the field, so each load supports one show. The splash
 * countdown runs on MyHandler, which reads and writes count, skipView and mSplashAdCallback on the
 * instance, so those fields are shared between showSplashAd and the handler's delayed messages.
 * Results reach callers through the callback objects passed to each method.
 */
package cn.torleren.advertising;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torleren.advertising.callback.BannerExpressAdCallback;
import cn.torleren.advertising.callback.FullScreenAdCallback;
import cn.torleren.advertising.callback.RewardedExpressAdCallback;
import cn.torleren.advertising.callback.SplashAdCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

import pdfread.shartine.mobile.AllPDFApplication;

/**
 * getInstance hands out one shared instance, and each new call overwrites its stored ads and
 * splash state rather than keeping them per caller.
 */
public class PangolinAds {

    public String TAG = "PangolinAds";
    public static PangolinAds instance;
    /**
     * Holds the full-screen ad from the last successful load; showInsertAd consumes it and sets it
     * back to null.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Holds the rewarded ad from the last successful load; showRewardedAd consumes it and sets it
     * back to null.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Seconds left on the splash countdown. MyHandler decrements it once per tick and dismisses
     * when it drops below zero; showSplashAd overwrites the default of 5.
     */
    public int count = 5;
    public TextView skipView;
    public SplashAdCallback mSplashAdCallback;
    /**
     * Created along with the instance, so every splash shown through the shared instance uses this
     * one handler and its message queue.
     */
    public MyHandler mHandler = new MyHandler(this);
    /**
     * Time of the last banner load success, used only to log how long rendering took.
     */
    private long startTime = 0;

    /**
     * Each message updates the skip label, decrements count and posts the next tick one second
     * later, until count goes negative.
     */
    public static class MyHandler extends UIHandler<PangolinAds> {

        public MyHandler(PangolinAds ad) {
            super(ad);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When ref yields null, the tick is posted again without touching any state.
            PangolinAds ads = ref.get();
            if (ads == null) {
                sendEmptyMessageDelayed(0, 1000);
                return;
            }
            // The label shows the bare skip text at zero and the text plus the count otherwise.
            // Example with countdown 3: ticks show 3, 2, 1, then the bare text, and count ends at
            // -1.
            if (null != ads.skipView) {
                if (ads.count == 0) {
                    ads.skipView.setText("跳过");
                } else {
                    ads.skipView.setText("跳过" + ads.count);
                }
            }
            ads.count--;
            // Dismissal comes on the tick after the label shows the bare text, so countdown + 1
            // ticks after the first one is posted. No further message is posted, and the view and
            // callback are released.
            if (ads.count < 0) {
                if (null != ads.mSplashAdCallback) {
                    ads.mSplashAdCallback.onADDismissed();
                }
                ads.skipView = null;
                ads.mSplashAdCallback = null;
            } else {
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    }


    /**
     * Creates the shared instance on first use under a class lock, so concurrent first calls get
     * the same object.
     */
    public static PangolinAds getInstance() {
        synchronized (PangolinAds.class) {
            if (instance == null) {
                instance = new PangolinAds();
            }
            return instance;
        }
    }

    /**
     * type 1 picks one full-screen slot and any other value the other. The loaded ad is kept in
     * mttFullVideoAd; with isShow true it plays as soon as it is cached, otherwise showInsertAd
     * plays it later.
     */
    public void loadInsertAd(Activity context, int type, FullScreenAdCallback fullScreenAdCallback, boolean isShow) {
        String id;
        if (type == 1) {
            id = "948455418";
        } else {
            id = "948455421";
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(id).build();

        // The TTAdNative is built from AllPDFApplication.allStatic rather than the passed
        // Activity; the Activity is only used for the permission request and for showing.
        TTAdManagerHolders.get().requestPermissionIfNecessary(context);
        final TTAdNative ttAdNative = TTAdManagerHolders.get().createAdNative(AllPDFApplication.allStatic);

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // Nothing is stored on failure, so an earlier unshown ad in mttFullVideoAd stays
                // in place.
                fullScreenAdCallback.onAdError();
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            // With isShow true the cached ad plays at once with the GAME_GIFT_BONUS scene;
            // otherwise it waits in mttFullVideoAd.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                if (isShow) {
                    ad.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }

            }

            // Runs when the ad object arrives. The listener set here passes show, bar-click and
            // close events to the caller's callback; completion and skip are only logged.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                        if (fullScreenAdCallback != null) {
                            fullScreenAdCallback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (fullScreenAdCallback != null) {
                            fullScreenAdCallback.onAdClicked();
                        }
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                        if (fullScreenAdCallback != null) {
                            fullScreenAdCallback.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }
                });
                // mHasShowDownloadActive is also used by the banner download listener, so the
                // one-time downloading log is suppressed for both kinds of ad until onIdle here
                // resets it.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.w(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }
        });
    }

    /**
     * Set on the first active-download event so that event is logged once; only the full-screen
     * listener's onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;


    /**
     * Plays the held ad once and clears the field, so a second call without a new load reports
     * onAdError.
     */
    public void showInsertAd(Activity context, FullScreenAdCallback fullScreenAdCallback) {
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            mttFullVideoAd = null;
        } else {
            fullScreenAdCallback.onAdError();
        }
    }

    /**
     * Loads a splash ad into adContainer and runs the countdown on MyHandler instead of the SDK.
     * countdown sets how many seconds the skip label counts, and layout is made visible once the
     * ad view is added.
     */
    public void showSplashAd(Activity context, TextView skip, RelativeLayout layout, final ViewGroup adContainer, int countdown, SplashAdCallback splashAdCallback) {

        // The countdown length in seconds, read by MyHandler.
        count = countdown;
        final String codeId;
        // Math.random() is in [0, 1), so the expression is in [1, 3) and truncates to 1 or 2 with
        // about equal odds, picking one of two splash slots.
        int slot = (int) (Math.random() * 2 + 1);
        if (slot == 1) {
            codeId = "887754331";
        } else {
            codeId = "887515073";
        }
        // Stored on the shared instance so the handler can update the label and dismiss. Both are
        // released when the countdown ends or skip is tapped; a later showSplashAd call replaces them.
        skipView = skip;
        mSplashAdCallback = splashAdCallback;

        if (TextUtils.isEmpty(codeId)) {
            return;
        }

        if (skip != null) {
            // A tap on the skip view stops the handler countdown and reports onAdSkip.
            skip.setOnClickListener(v -> {
                // Removes pending ticks so MyHandler cannot later fire onADDismissed after a skip.
                mHandler.removeCallbacksAndMessages(null);
                skipView = null;
                mSplashAdCallback = null;
                if (splashAdCallback != null) {
                    Log.w(TAG, "showSplashAd onAdSkip!");
                    splashAdCallback.onAdSkip();
                }
            });
        }
        // Asks for 1080x1920 creatives with deep links allowed; the 5000 after the listener is the
        // load timeout in milliseconds.
        TTAdManagerHolders.get().createAdNative(context).loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "showSplashAd onError: " + code + "---" + message);
                if (splashAdCallback != null) {
                    splashAdCallback.onAdError();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                if (splashAd == null) {
                    Log.w(TAG, "showSplashAd tTSplashAd == null");
                    if (splashAdCallback != null) {
                        splashAdCallback.onAdError();
                    }
                    return;
                }
                View view = splashAd.getSplashView();
                // The container and Activity are checked only after the load, since the Activity
                // can finish while the request is in flight.
                if (adContainer == null || context.isFinishing()) {
                    if (splashAdCallback != null) {
                        splashAdCallback.onAdError();
                    }
                    return;
                }
                // Clears any earlier splash view so only this ad is shown.
                adContainer.removeAllViews();
                adContainer.addView(view);

                // Turns off the SDK countdown so MyHandler's timer alone decides when to dismiss.
                splashAd.setNotAllowSdkCountdown();

                if (skip != null) {
                    skip.setVisibility(View.VISIBLE);
                    // The label starts at a fixed 5 whatever countdown is; the first tick a second
                    // later replaces it with count.
                    skip.setText("跳过5");
                }
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
                // The first tick is posted one second after the view is attached; after that
                // MyHandler posts each following tick itself.
                mHandler.sendEmptyMessageDelayed(0, 1000);
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (splashAdCallback != null) {
                            Log.w(TAG, "showSplashAd onAdClick");
                            splashAdCallback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (splashAdCallback != null) {
                            Log.w(TAG, "showSplashAd onAdShow");
                            splashAdCallback.onAdShow();
                        }
                    }

                    // Unlike the skip view's click listener, this path leaves MyHandler's pending
                    // tick in place.
                    @Override
                    public void onAdSkip() {
                        if (splashAdCallback != null) {
                            splashAdCallback.onAdSkip();
                            Log.w(TAG, "showSplashAd onAdSkip");
                        }
                    }

                    /**
                     * 广告周期结束回调
                     */
                    @Override
                    public void onAdTimeOver() {
                        if (splashAdCallback != null) {
                            Log.w(TAG, "showSplashAd onAdTimeOver");
                            splashAdCallback.onADDismissed();
                        }
                    }

                });
            }

            /**
             * 请求广告超时回调
             */
            @Override
            public void onTimeout() {
                // No countdown is running here, since it only starts in onSplashAdLoad, but
                // skipView and mSplashAdCallback stay stored on the instance.
                if (splashAdCallback != null) {
                    Log.w(TAG, "showSplashAd onTimeout");
                    splashAdCallback.onAdTimeout();
                }
            }
        }, 5000);
    }


    /**
     * Latest loaded banner; bindAdListener renders through this field rather than through its ad
     * parameter.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * index 1 selects one banner slot and any other value the other. Requests up to two 300x130
     * express ads, keeps the first, and hands it to bindAdListener to render into
     * mExpressContainer.
     */
    public void showBannerExpressAd(Activity context, final FrameLayout mExpressContainer, int index, BannerExpressAdCallback bannerExpressADCallback) {

        String mCodeId;
        if (index == 1) {
            mCodeId = "946753221";
        } else {
            mCodeId = "946753225";
        }

        TTAdNative mTTAdNative = TTAdManagerHolders.get().createAdNative(context);
        TTAdManagerHolders.get().requestPermissionIfNecessary(context);

        // The container is cleared before the request, so the old banner disappears even if the
        // load fails.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdCount(2)
                .setExpressViewAcceptedSize(300, 130)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
                bannerExpressADCallback.onAdError();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without any callback, so the caller gets neither success
                // nor error.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Slide interval of 30 * 1000 = 30000 ms.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd, mExpressContainer, bannerExpressADCallback);
                startTime = System.currentTimeMillis();
                // onAdSuccess fires here on load and again in onRenderSuccess, so a caller can
                // receive it twice for one banner.
                bannerExpressADCallback.onAdSuccess();
                Log.w(TAG, "showBannerExpressAd load success!");

            }
        });

    }


    /**
     * Wires render and interaction callbacks for the banner and starts rendering. For ads with the
     * download interaction type, it also adds a download listener.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout mExpressContainer, BannerExpressAdCallback bannerExpressADCallback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.w(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.w(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
                Log.w(TAG, "render fail:" + msg + " code:" + code);
                // A render failure reports onAdError and leaves the container as it is, already
                // emptied before the load.
                bannerExpressADCallback.onAdError();

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                bannerExpressADCallback.onAdSuccess();
                Log.e(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                Log.w(TAG, " 渲染成功");
                // The rendered view replaces whatever the container holds.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        Log.w(TAG, " getInteractionType =" + ad.getInteractionType());
        // Only download ads get the download listener; every banner is rendered below.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.w(TAG, "点击开始下载");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        Log.w(TAG, " 下载中，点击暂停");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.w(TAG, " 下载暂停，点击继续");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.w(TAG, " 下载失败，点击重新下载");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.w(TAG, " 安装完成，点击图片打开");
                    // Once the advertised app is installed, the banner is rendered again through
                    // mTTAd.
                    if (mTTAd != null) {
                        mTTAd.render();
                    } else {
                        Log.w(TAG, "请先加载广告..");
                    }

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.w(TAG, " 点击安装");
                }

            });
        }
        // mTTAd was set to this same ad in onNativeExpressAdLoad just before bindAdListener was
        // called.
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            Log.w(TAG, "请先加载广告..");
        }
    }

    /**
     * Shows the held rewarded ad once with a custom scene named by the string, then clears it;
     * with no prior load it reports onAdError.
     */
    public void showRewardedAd(Activity context, RewardedExpressAdCallback rewardedExpressADCallback) {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes");
            mttRewardVideoAd = null;
        } else {
            rewardedExpressADCallback.onAdError();
        }
    }

    /**
     * Loads a reward ad for the rewarded slot and holds it in mttRewardVideoAd for showRewardedAd.
     */
    public void loadRewardedAd(Activity context, RewardedExpressAdCallback rewardedExpressADCallback) {
        // The slot ID comes from AdsConstant. As in loadInsertAd, permission is requested with the
        // Activity and the TTAdNative is built from AllPDFApplication.allStatic.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdsConstant.tt_rewarded_ad_Id_01).build();

        TTAdManagerHolders.get().requestPermissionIfNecessary(context);
        TTAdNative ttAdNative = TTAdManagerHolders.get().createAdNative(AllPDFApplication.allStatic);

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // No ad is stored on error, so showRewardedAd reports onAdError unless an earlier
                // ad is still held.
                rewardedExpressADCallback.onAdError();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // The ad is stored when it loads, without waiting for caching, and no callback
                // tells the caller it is ready.
                mttRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

}
