/*
 * Builds a one-button result dialog during construction. It writes content into the title view
 * unless content is empty, in which case the layout's own title stays. The agree button forwards
 * to an OnClickListener attached later, and taps before that do nothing. showView shows the
 * dialog, sets its width to 80% of the screen and reapplies the stored outside-touch flag,
 * skipping the width change when the window or its attributes are missing.
 */
package pdfread.shartine.mobile.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import pdfread.shartine.mobile.R

class ResultDialog(private val mContext: Context, private var content: String) {

    private var alertDialog: AlertDialog? = null
    private var onClickListener: OnClickListener? = null
    private var isCanceledOnTouchOutside = true

    init {
        initView()
    }

    private fun initView() {
        val builder = AlertDialog.Builder(mContext)
        val inflater = LayoutInflater.from(mContext)
        val dialogView = inflater.inflate(R.layout.dialog_result, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        // Checked only here, at construction; changing content afterwards does not update the
        // title.
        if (content.isNotEmpty()){
            tvTitle.text = content
        }
        val tvAgree = dialogView.findViewById<View>(R.id.tv_btn_agree)
        tvAgree.setOnClickListener {onClickListener?.determine() }
        builder.setView(dialogView)
        this.alertDialog = builder.create()
        if (this.alertDialog!!.window != null) {
            this.alertDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
    /**
     * The flag is both applied and stored, so showView can set it on the dialog again after show.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        alertDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        isCanceledOnTouchOutside = canceledOnTouchOutside
    }
    fun setOnDialogClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun dismiss() {
        if (alertDialog != null)
            alertDialog?.dismiss()
    }

    /**
     * Every dialog and window access uses a safe call, so a missing window skips resizing without
     * throwing. For example, a 1080 px screen gives a width of 864 px.
     */
    fun showView() {
        alertDialog?.show()
        val width = mContext.resources.displayMetrics.widthPixels
        val layoutParams: WindowManager.LayoutParams? = alertDialog?.window?.attributes
        if (layoutParams != null) {
            layoutParams.width = (width * 0.8).toInt()
        }
        alertDialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        alertDialog?.window?.let {
            if (layoutParams != null) {
                it.attributes = layoutParams
            }
        }
    }

    interface OnClickListener {
        fun determine()
    }

}
