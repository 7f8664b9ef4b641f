/*
 * Converts between dp, sp and pixels, reads the status bar height, checks foreground state and
 * storage, and reads the app's version name and the SHA-1 fingerprint of its signing certificate.
 * All members are stateless and read from the Context they are given, and the fingerprint is
 * turned into text by byte2HexFormatted.
 */
package com.dradatia.photomotion.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Environment
import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

object AppUtilMan {
    fun dip2px(context: Context, dpValue: Float): Float {
        // Multiplies by density without rounding, so 16 dp at density 2.0 gives 32.0 px.
        val scale = context.resources.displayMetrics.density
        return dpValue * scale
    }

    /**
     * 根据 scaledDensity 从 px(像素) 的单位 转成为 dip
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        // Divides by scaledDensity and rounds half up: 33 px at a scale of 2.0 gives 16.5 + 0.5 =
        // 17.
        val scale = context.resources.displayMetrics.scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }

    fun sp2px(context: Context, spValue: Float): Float {
        // Rounds to a whole pixel but returns a Float: 14 sp at 1.5 gives 21 + 0.5 = 21.5,
        // truncated to 21.0.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt().toFloat()
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the system dimension is absent, and the method then reports
        // 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 判断APP是否处于前台
     */
    fun isRunning(context: Context): Boolean {
        val packageName = context.packageName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = activityManager.runningAppProcesses
        if (procInfos == null) {
            return false
        }
        // True only when a process named exactly as the package has foreground importance; a null
        // list or no match yields false.
        for (info in procInfos) {
            if (info.processName == packageName) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
        }
        return false
    }

    val isMounted: Boolean
        /**
         * 判断SD卡时候可用
         */
        get() {
            // Evaluated on every read, so it reflects the current storage state.
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }

    /**
     * 获取版本名称
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String {
        var versionName = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the error is printed and an empty name is returned.
            e.printStackTrace()
        }
        return if (!TextUtils.isEmpty(versionName)) {
            versionName
        } else {
            ""
        }
    }

    fun getAppSignSha1(context: Context): String? {
        val sigs: Array<Signature>
        //包管理类 通过包名取出签名sha1信息
        try {
            sigs = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            ).signatures

            //确认签名信息，x509为证书标准
            val cf = CertificateFactory.getInstance("X.509")

            // Only the first signature is used; any exception, including one from an empty array,
            // is caught and null is returned.
            val cert = cf.generateCertificate(ByteArrayInputStream(sigs[0].toByteArray())) as X509Certificate

            val sha1 = MessageDigest.getInstance("SHA1").digest(cert.encoded)
            return byte2HexFormatted(sha1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 通过字节数组将digest值转换乘字符串
     */
    private fun byte2HexFormatted(arr: ByteArray): String {
        val str = StringBuilder(arr.size * 2)
        for (i in arr.indices) {
            // toHexString sign-extends negative bytes, so -1 gives ffffffff and only the last two
            // digits FF are kept, while 10 gives a, padded to 0A. Pairs are joined by colons, so a
            // 20-byte SHA-1 becomes 59 characters.
            var h = Integer.toHexString(arr[i].toInt())
            val l = h.length
            if (l == 1) h = "0$h"
            if (l > 2) h = h.substring(l - 2, l)
            str.append(h.uppercase(Locale.getDefault()))
            if (i < arr.size - 1) str.append(':')
        }
        return str.toString()
    }
}
