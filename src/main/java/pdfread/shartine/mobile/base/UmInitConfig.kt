package pdfread.shartine.mobile.base

import android.content.Context
import com.umeng.commonsdk.UMConfigure

/**
 * Umeng's full initialisation, run once privacy has been agreed; key and channel as in the
 * pre-init of AllPDFApplication.
 */
class UmInitConfig {

    /**
     * Not guarded, so each call runs UMConfigure.init again; call it once, after consent.
     */
    fun UMinit(context: Context) {
        UMConfigure.init(context, "", "", UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
