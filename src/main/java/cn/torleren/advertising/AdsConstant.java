/*
 * Holds the constant strings used to set up and request ads: the ad platform app id and app name,
 * plus numbered slot ids for splash, banner express, rewarded and insert ads, with two, three, one
 * and three slots respectively.
 */
package cn.torleren.advertising;

public class AdsConstant {

    public static final String tt_app_id = "YOUR_TT_APP_ID";
    public static final String tt_app_name = "极速PDF阅读器_android";

    public static final String tt_splash_ad_id1 = "YOUR_TT_SPLASH_AD_ID_1";
    public static final String tt_splash_ad_id2 = "YOUR_TT_SPLASH_AD_ID_2";

    public static final String tt_banner_express_ad_id_01 = "YOUR_TT_BANNER_AD_ID_1";
    public static final String tt_banner_express_ad_id_02 = "YOUR_TT_BANNER_AD_ID_2";
    public static final String tt_banner_express_ad_id_03 = "YOUR_TT_BANNER_AD_ID_3";

    public static final String tt_rewarded_ad_Id_01 = "YOUR_TT_REWARDED_AD_ID_1";

    public static final String tt_insert_ad_Id_01 = "YOUR_TT_INSERT_AD_ID_1";
    public static final String tt_insert_ad_Id_02 = "YOUR_TT_INSERT_AD_ID_2";
    public static final String tt_insert_ad_Id_03 = "YOUR_TT_INSERT_AD_ID_3";
}
