package pdfread.shartine.mobile.base

import com.tencent.mmkv.MMKV

/**
 * The app's settings, kept in MMKV: the privacy choice and the ad switches of the ad config.
 */
class MMKVCache private constructor() {

    companion object {
        private const val KEY_AGREE_PRIVACY = "agree_privacy"
        private const val KEY_LOAD_AD_SWITCH = "load_ad_switch"
        private const val KEY_LOAD_SPLASH_NUM = "load_splash_num"
        private const val KEY_LOAD_INSERT_NUM = "load_insert_num"
        private const val KEY_LOAD_BANNER_NUM = "load_banner_num"
        private const val KEY_INSERT_BAIDU_INTER = "insert_baidu_inter"
        private const val KEY_INSERT_DELETE_BUTTON = "insert_delete_button"

        private val instance = MMKVCache()

        fun get(): MMKVCache = instance

        /**
         * Looked up on every call, so MMKV must be initialised before any read or write here.
         */
        private fun mmkv(): MMKV = MMKV.defaultMMKV()

        /**
         * Defaults to false, so a missing key means consent is not yet given and the privacy
         * dialog shows.
         */
        fun isAgreePrivacy(): Boolean = mmkv().decodeBool(KEY_AGREE_PRIVACY, false)

        /**
         * Null when never stored; the switches are kept as strings, such as "true" or "false".
         */
        val loadAdSwitch: String?
            get() = mmkv().decodeString(KEY_LOAD_AD_SWITCH, null)

        val loadSplashNum: String?
            get() = mmkv().decodeString(KEY_LOAD_SPLASH_NUM, null)

        /** Day of month on which the Baidu insert ad was last shown; 0 when never. */
        val insertBaiduInter: Int
            get() = mmkv().decodeInt(KEY_INSERT_BAIDU_INTER, 0)

        /** Day of month on which the delete-button insert ad was last shown; 0 when never. */
        val insertDeleteButton: Int
            get() = mmkv().decodeInt(KEY_INSERT_DELETE_BUTTON, 0)
    }

    fun setAgreePrivacy(agree: Boolean) {
        mmkv().encode(KEY_AGREE_PRIVACY, agree)
    }

    /**
     * Returns this so the ad-config setters chain, as in setLoadAdSwitch(a).setLoadSplashNum(b).
     */
    fun setLoadAdSwitch(value: String?): MMKVCache {
        mmkv().encode(KEY_LOAD_AD_SWITCH, value)
        return this
    }

    fun setLoadSplashNum(value: String?): MMKVCache {
        mmkv().encode(KEY_LOAD_SPLASH_NUM, value)
        return this
    }

    fun setLoadInsertNum(value: String?): MMKVCache {
        mmkv().encode(KEY_LOAD_INSERT_NUM, value)
        return this
    }

    fun setLoadBannerNum(value: String?): MMKVCache {
        mmkv().encode(KEY_LOAD_BANNER_NUM, value)
        return this
    }
}
