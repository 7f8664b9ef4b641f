/*
 * Full-screen ad events: load failure, shown, clicked and closed.
 */
package cn.torleren.advertising.callback;

public interface FullScreenAdCallback {
    void onAdError();

    void onAdShow();

    void onAdClicked();

    void onADClosed();
}
