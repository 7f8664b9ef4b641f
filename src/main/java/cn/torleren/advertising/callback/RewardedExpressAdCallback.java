/*
 * Rewarded ad callback that reports only a failure.
 */
package cn.torleren.advertising.callback;

public interface RewardedExpressAdCallback {
    void onAdError();
}
