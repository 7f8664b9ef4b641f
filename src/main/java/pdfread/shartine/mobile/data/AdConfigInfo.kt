/*
 * Holds five nullable string ad settings, each null until assigned; toString prints every field by
 * name, so an unset field appears as the text null.
 */
package pdfread.shartine.mobile.data

class AdConfigInfo {
    var loadAdSwitch: String? = null
    var loadSplashNum: String? = null
    var loadBannerNum: String? = null
    var loadInsertNum: String? = null
    var loadRewarded: String? = null
    override fun toString(): String {
        return "AdConfigInfo(loadAdSwitch=$loadAdSwitch, loadSplashNum=$loadSplashNum, loadBannerNum=$loadBannerNum, loadInsertNum=$loadInsertNum, loadRewarded=$loadRewarded)"
    }

}
