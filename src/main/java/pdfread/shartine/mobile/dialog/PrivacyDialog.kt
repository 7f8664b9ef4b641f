/*
 * Builds a custom privacy-consent AlertDialog once, during construction, from an inflated layout.
 * Its body text carries two clickable blue ranges that open the user agreement and privacy policy
 * pages through OtherUtil. The cancel and agree buttons forward to a PrivacyDialogOnClick supplied
 * later through setOnDialogClickListener, and taps made before one is set do nothing. The
 * outside-touch flag is stored so that showDialog can apply it again after showing the dialog,
 * when it also sets the window width to 80% of the screen.
 */
package pdfread.shartine.mobile.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.dradatia.photomotion.utils.OtherUtil

import pdfread.shartine.mobile.R

//初始化按钮及布局
class PrivacyDialog(var context: Context) {

    private var alertDialog: AlertDialog? = null
    private var privacyDialogOnClick: PrivacyDialogOnClick? = null
    private var isCanceledOnTouchOutside = true
    var baseActivity: AppCompatActivity

    init {
        // The constructor requires an AppCompatActivity here; any other Context makes this cast
        // throw a ClassCastException before the dialog is built.
        baseActivity = context as AppCompatActivity
        initView()
    }

    private fun initView() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated without a parent because the dialog takes the view through setView below.
        val layout: View = inflater.inflate(R.layout.dialog_privacy, null)
        val privacy = layout.findViewById<TextView>(R.id.tv_content)

        setTextView(privacy)
        layout.findViewById<View>(R.id.tv_btn_cancel)
            .setOnClickListener { if (privacyDialogOnClick != null) privacyDialogOnClick!!.cancel() }
        layout.findViewById<View>(R.id.tv_btn_agree)
            .setOnClickListener { if (privacyDialogOnClick != null) privacyDialogOnClick!!.agree() }


        builder.setView(layout) //注入自定义的布局
        alertDialog = builder.create()
        // A transparent window background leaves only the inflated layout's own drawing visible
        // instead of the default dialog frame.
        if (alertDialog!!.window != null) {
            alertDialog!!.window!!
                .setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun setOnDialogClickListener(privacyDialogOnClick: PrivacyDialogOnClick?) {
        this.privacyDialogOnClick = privacyDialogOnClick
    }

    private fun setTextView(privacy: TextView) {
        val mSpannableStringBuilder = SpannableStringBuilder("感谢您对我们软件的支持！我们非常重视您的隐私和个人信息保护。您使用前，请您认真阅读《用户协议》和《隐私政策》的全部条款，点击“同意”表示您已经全部清楚并接受各条款。")
        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                OtherUtil.startRegisterProtocol(baseActivity)
            }
        }
        val privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                OtherUtil.startPrivacyDetail(baseActivity)
            }
        }
        // The offsets are character positions in the sentence above: 41 until 47 covers the six
        // characters 《用户协议》, brackets included, and 48 until 54 covers 《隐私政策》. Any edit to the
        // sentence shifts these ranges, so they must be recounted.
        mSpannableStringBuilder.setSpan(
            userAgreementSpan,
            41,
            47,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mSpannableStringBuilder.setSpan(
            privacyPolicySpan,
            48,
            54,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacy.text = mSpannableStringBuilder

        // The color spans reuse the link ranges, so each link is drawn blue over exactly the text
        // that reacts to taps.
        val userAgreementColor = ForegroundColorSpan(Color.parseColor("#0000FF"))
        val privacyPolicyColor = ForegroundColorSpan(Color.parseColor("#0000FF"))
        mSpannableStringBuilder.setSpan(
            userAgreementColor,
            41,
            47,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mSpannableStringBuilder.setSpan(
            privacyPolicyColor,
            48,
            54,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView ignores the ClickableSpan ranges and tapping the
        // links does nothing.
        privacy.movementMethod = LinkMovementMethod.getInstance()
        // The text is assigned again after the color spans are added, so the displayed text
        // includes them.
        privacy.text = mSpannableStringBuilder
    }


    /**
     * The flag is kept as well as applied, because showDialog sets it on the dialog again after
     * showing it.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        isCanceledOnTouchOutside = canceledOnTouchOutside
        alertDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * The dialog is created in init, so the non-null assertions hold. For example, a 1080 px wide
     * screen gives a window width of 864 px.
     */
    fun showDialog() {
        alertDialog!!.show()
        //获取屏幕宽度
        val width = context.resources.displayMetrics.widthPixels
        val layoutParams: WindowManager.LayoutParams =
            alertDialog!!.window!!.attributes
        layoutParams.width = (width * 0.8).toInt() //设置宽度

        alertDialog!!.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        alertDialog!!.window!!
            .attributes = layoutParams
    }

    fun setCancelable(cancelable: Boolean) {
        alertDialog?.setCancelable(cancelable)
    }

    fun dismiss() {
        if (alertDialog != null)
            alertDialog!!.dismiss()
    }

    interface PrivacyDialogOnClick {
        fun cancel()
        fun agree()
    }
}
