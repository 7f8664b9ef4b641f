/*
 * Splash ad events: dismissed, error, skipped, timed out, clicked, shown.
 */
package cn.torleren.advertising.callback;

public interface SplashAdCallback {
    void onADDismissed();

    void onAdError();

    void onAdSkip();

    void onAdTimeout();

    void onAdClick();

    void onAdShow();
}
