/*
 * Opens external screens: the app's store listing through a market URI, and the privacy policy or
 * user agreement pages in WebViewActivity.
 */
package com.dradatia.photomotion.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import pdfread.shartine.mobile.AllPDFApplication
import pdfread.shartine.mobile.base.WebViewActivity

object OtherUtil {

    fun toMarket(context: Context) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.packageName)
            )
            // The Context may not be an Activity, and starting an activity from a non-Activity
            // context needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached when no installed app handles the market URI; the toast uses the Application
            // instance set in AllPDFApplication.onCreate.
            Toast.makeText(AllPDFApplication.allStatic, "请先安装相关应用市场", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * 跳转隐私策略
     */
    fun startPrivacyDetail(activity: AppCompatActivity) {
        val bundle = Bundle()
        // Title and page address travel as extras under key_title and key_link;
        // startRegisterProtocol differs only in these two values.
        bundle.putString("key_title", "隐私政策")
        bundle.putString("key_link", "https://static.docs.example/pdfreadprivacy.html")
        val intent = Intent()
        intent.setClass(activity, WebViewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun startRegisterProtocol(activity: AppCompatActivity) {
        val bundle = Bundle()
        bundle.putString("key_title", "用户协议")
        bundle.putString("key_link", "https://static.docs.example/pdfreaderuser.html")
        val intent = Intent()
        intent.setClass(activity, WebViewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
