/*
 * Runs the launch screen: it requests ad settings in the background and animates the logo. When
 * the animation ends, it either asks for privacy consent or moves to the ad step. A splash ad is
 * shown only when both cached switches equal "true". Dismiss, error, skip, timeout and the no-ad
 * case all end in goToMainActivity. Consent is stored in MMKVCache, so the dialog appears on each
 * launch until the user agrees; declining closes the screen.
 */
package pdfread.shartine.mobile

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.torleren.advertising.AdManager
import cn.torleren.advertising.TTAdManagerHolders
import cn.torleren.advertising.callback.SplashAdCallback
import com.dradatia.photomotion.utils.AppUtilMan
import pdfread.shartine.mobile.base.BaseParentActivity
import pdfread.shartine.mobile.base.MMKVCache
import pdfread.shartine.mobile.base.UmInitConfig
import pdfread.shartine.mobile.dialog.PrivacyDialog
import pdfread.shartine.mobile.http.BizObservable
import pdfread.shartine.mobile.http.RxUtils

class SplashActivity : BaseParentActivity() {

    private var mPrivacyDialog: PrivacyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_launch_screent)

        // Must be assigned before showAd runs, since showAd passes it as the ad container.
        splash_container = findViewById(R.id.splash_container)
        // The request is asynchronous, so showAd may read settings saved on an earlier launch if
        // this one has not completed.
        getAdConfig()
        setData()

    }

    private lateinit var splash_container: FrameLayout

    private fun setData() {
        val translate = AnimationUtils.loadAnimation(this, R.anim.translate)
        val imageView = findViewById<ImageView>(R.id.iv_logo)
        imageView.startAnimation(translate)
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Branching waits for the logo animation to finish, so the dialog and the ad never
                // overlap it.
                if (!MMKVCache.isAgreePrivacy()) {
                    showPrivacyDialog()
                } else {
                    showAd()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }


    private fun showAd() {

        TTAdManagerHolders.init(this)

        //1.广告开关字段是否打开，2.开屏广告字段是否打开，两个都同时为true才请求广告
        //否则直接跳转到主页
        if (MMKVCache.loadAdSwitch == "true" && MMKVCache.loadSplashNum == "true"
        ) {

            // Entered only when both cached settings equal the string true; null or any other
            // value goes straight to the main screen.
            AdManager.getInstance().showSplashAd(
                this, findViewById<TextView>(R.id.tv_skip), findViewById<RelativeLayout>(
                    R.id.re_skip
                ), splash_container, 5, object : SplashAdCallback {

                    // Only these four callbacks navigate; click and show do nothing, so the screen
                    // waits for one of them.
                    override fun onADDismissed() {
                        Log.w("TAG", "showSplashAd onADDismissed!")
                        goToMainActivity()
                    }

                    override fun onAdError() {
                        Log.w("TAG", "showSplashAd onAdError!")
                        goToMainActivity()
                    }

                    override fun onAdSkip() {
                        Log.w("TAG", "showSplashAd onAdSkip!")
                        goToMainActivity()
                    }

                    override fun onAdTimeout() {
                        Log.w("TAG", "showSplashAd onAdTimeout!")
                        goToMainActivity()
                    }

                    override fun onAdClick() {}

                    override fun onAdShow() {

                    }

                })
        } else {
            goToMainActivity()
        }

    }


    private fun showPrivacyDialog() {
        if (mPrivacyDialog == null) {
            // Created once and reused; touching outside or pressing back cannot close it, so the
            // user must agree or cancel.
            mPrivacyDialog = PrivacyDialog(this)
            mPrivacyDialog?.setCanceledOnTouchOutside(false)
            mPrivacyDialog?.setCancelable(false)
        }
        mPrivacyDialog?.setOnDialogClickListener(object : PrivacyDialog.PrivacyDialogOnClick {
            override fun agree() {
                mPrivacyDialog?.dismiss()
                // Consent is saved before showAd, so later launches skip the dialog.
                MMKVCache.get().setAgreePrivacy(true)
                showAd()
            }

            override fun cancel() {
                mPrivacyDialog?.dismiss()
                MMKVCache.get().setAgreePrivacy(false)
                // Declining saves false and closes the launch screen without opening the main
                // screen.
                finish()
            }
        })
        mPrivacyDialog?.showDialog()
    }

    fun goToMainActivity() {
        // Reached only through showAd, which runs only after consent, so analytics start only for
        // users who agreed. Finishing the splash keeps Back from returning to it.
        UmInitConfig().UMinit(applicationContext)
        startActivity(Intent(this, BrowsePDFActivity::class.java))
        finish()
    }


    /**
     * 加载广告配置参数
     */
    private fun getAdConfig() {
        // Errors are ignored, leaving earlier cached settings in place; on success the four values
        // are saved through chained MMKVCache setters.
        addDisposable(
            BizObservable.loadAdConfig("yingyongbao", AppUtilMan.getAppVersionName(this))
                .compose(RxUtils.getTtObservableTransformer())
                .compose(RxUtils.getBaseResponseTObservableTransformer())
                .subscribe({ bean ->
                    //存储广告配置参数
                    MMKVCache.get()
                        .setLoadAdSwitch(bean.loadAdSwitch)
                        .setLoadSplashNum(bean.loadSplashNum)
                        .setLoadInsertNum(bean.loadInsertNum)
                        .setLoadBannerNum(bean.loadBannerNum)
                }, { throwable: Throwable? -> })
        )
    }

}
