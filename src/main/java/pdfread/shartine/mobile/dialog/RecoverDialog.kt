/*
 * Builds a two-button permission dialog during construction, putting content in the body and
 * replacing the default button labels only with non-empty strings. When content contains a fixed
 * warning phrase, the last 14 characters are drawn in red. Button taps go to onClickListener,
 * which may be set at any time before a tap. showView shows the dialog, then applies the stored
 * outside-touch flag and sets the window width to 80% of the screen.
 */
package pdfread.shartine.mobile.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import pdfread.shartine.mobile.R

/**
 * 恢复权限弹窗
 */
class RecoverDialog(
    var context: Context,
    var content: String,
    var cancelStr: String,
    var agreeStr: String
) {
    private lateinit var tvContent: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvAgree: TextView
    var tvTitle: TextView? = null
    /**
     * This field is public, so callers can reach the underlying dialog directly. They can also
     * replace it, and every method here then acts on the new one.
     */
    var alertDialog: AlertDialog? = null
    var onClickListener: OnClickListener? = null
    private var isCanceledOnTouchOutside = true

    init {
        initView()
    }

    private fun initView() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_recover, null)
        tvContent = dialogView.findViewById(R.id.tv_dialog_content)
        tvCancel = dialogView.findViewById(R.id.tv_btn_cancel)
        tvAgree = dialogView.findViewById(R.id.tv_btn_agree)
        tvTitle = dialogView.findViewById(R.id.tv_title)
//把弹窗中的文字变色
        if (content.contains("若拒绝该权限将无法正常使用哦")) {
            val spannableString = SpannableStringBuilder(content)
            // INCLUSIVE_EXCLUSIVE lets the span grow with text inserted at its start but not at
            // its end.
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                content.length - 14,
                content.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannableString
        } else {
            tvContent.text = content
        }

        // An empty label leaves the text defined in the layout on the button.
        if (!TextUtils.isEmpty(cancelStr)) {
            tvCancel.text = cancelStr
        }
        if (!TextUtils.isEmpty(agreeStr)) {
            tvAgree.text = agreeStr
        }

        // With no listener set, the safe call makes a tap do nothing, and the dialog stays open.
        tvAgree.setOnClickListener { onClickListener?.determine() }

        tvCancel.setOnClickListener { onClickListener?.cancel() }
        builder.setView(dialogView)
        val dialog = builder.create()
        this.alertDialog = dialog
        if (dialog.window != null) {
            dialog.window!!
                .setBackgroundDrawableResource(android.R.color.transparent)
        }
    }


    /**
     * The flag is stored as well as applied, because showView sets it on the dialog again after
     * show.
     */
    fun setCanceledOnTouchOutside(cancelable: Boolean) {
        isCanceledOnTouchOutside = cancelable
        alertDialog?.setCanceledOnTouchOutside(cancelable)
    }

    fun setOnDialogClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setCancelable(cancelable: Boolean) {
        alertDialog?.setCancelable(cancelable)
    }

    fun dismiss() {
        if (alertDialog != null)
            alertDialog!!.dismiss()
    }

    fun setTextColor(color: Int) {
        // The agree button takes the color passed in.
        tvAgree.setTextColor(color)
    }


    /**
     * The dialog must be built already, which init guarantees. For example, a 720 px screen gives
     * a window 576 px wide.
     */
    fun showView() {
        alertDialog!!.show()
        val width = context.resources.displayMetrics.widthPixels
        val layoutParams: WindowManager.LayoutParams = alertDialog!!.window!!.attributes
        layoutParams.width = (width * 0.8).toInt()
        alertDialog!!.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        alertDialog!!.window!!.attributes = layoutParams
    }

    interface OnClickListener {
        fun determine()
        fun cancel()
    }

    /**
     * The title is written into the title view; an empty or null title changes nothing.
     */
    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle?.text = title
        }
    }
}
