/*
 * Sets up process-wide state at startup: MultiDex in attachBaseContext, then vector drawable
 * support, a static reference to itself, an analytics pre-initialisation and MMKV storage in
 * onCreate.
 */
package pdfread.shartine.mobile

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure

class AllPDFApplication : Application() {

    private val TAG: String = AllPDFApplication::class.java.simpleName



    companion object {
        @JvmField
        var allStatic: AllPDFApplication? = null
    }

    override fun onCreate() {
        super.onCreate()


        //令drawableLeft生效
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        allStatic = this

        // Only a pre-initialisation; UmInitConfig is called later, from
        // SplashActivity.goToMainActivity.
        UMConfigure.preInit(this, "", "")


        //mmkv
        val rootDir: String = MMKV.initialize(this)
        println("mmkv root: $rootDir")
    }

    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)

    }
}
