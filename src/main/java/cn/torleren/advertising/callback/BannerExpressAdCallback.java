/*
 * Banner ad outcome callback: one method for failure, one for success.
 */
package cn.torleren.advertising.callback;

public interface BannerExpressAdCallback {
    void onAdError();

    void onAdSuccess();
}
