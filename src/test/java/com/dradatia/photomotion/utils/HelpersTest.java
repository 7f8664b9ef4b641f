/*
 * Robolectric checks of shared helpers: opening the store page, unit conversion from the display
 * metrics, app version, foreground and storage state, and the SHA-1 of the signing certificate.
 * Each case first changes the simulated system, then reads what the helper gives.
 */
package com.dradatia.photomotion.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.Collections;

import pdfread.shartine.mobile.BrowsePDFActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /** A self-signed test certificate, and the SHA-1 of its DER form. */
    private static final String CERT = "MIIBdjCCARugAwIBAgIUHNODLzzgWFj08oDpxNUpNGFbW9YwCgYIKoZIzj0EAwIwDzENMAsGA1UEAwwEdGVzdDAgFw0yNjEyMTIxNzU2NThaGA8yMTI2MTExODE3NTY1OFowDzENMAsGA1UEAwwEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABBP0tE3dSWpshSAwoREGTAGvSo9p1GwjboewFFBPrz3td8MtbWbslzFELJ9igr7/rNIvEOSRB3MeFLYY228SoZ+jUzBRMB0GA1UdDgQWBBSDPQv29f5+5gqTNbNMusfKG9lDtzAfBgNVHSMEGDAWgBSDPQv29f5+5gqTNbNMusfKG9lDtzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0kAMEYCIQDF5nbtHhO5ZqprYoaxl55ackjcQIBbCyA6whhM70pE+QIhAIqBxHeeD/PzCHasW1X6FI4ZFqMvhJu1QHNO17xqoIo1";
    private static final String CERT_SHA1 = "95:3F:67:5F:9A:F5:B1:9E:A6:24:B8:ED:D4:1D:05:FD:AF:58:1C:D6";

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void toMarketOpensTheStorePageOrToastsWithoutMarket() {
        Activity activity = Robolectric.buildActivity(BrowsePDFActivity.class).setup().get();
        // The first call finds a handler, so the view intent for this package's store page is
        // started with NEW_TASK set.
        OtherUtil.INSTANCE.toMarket(activity);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=pdfread.shartine.mobile", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // From here Robolectric resolves started intents and finds no store app, so toMarket must
        // fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OtherUtil.INSTANCE.toMarket(activity);
        assertEquals("请先安装相关应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizesFollowTheDisplayMetrics() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // With density 2 and scaledDensity 3: 10 dp is 20 px, 14 sp is 42 px, and 31 px gives 10,
        // since 31 / 3 is about 10.3.
        metrics.density = 2f;
        metrics.scaledDensity = 3f;
        assertEquals(20f, AppUtilMan.INSTANCE.dip2px(app, 10f), 0f);
        assertEquals(10, AppUtilMan.INSTANCE.px2dip(app, 31f));
        assertEquals(42f, AppUtilMan.INSTANCE.sp2px(app, 14f), 0f);
        assertTrue(AppUtilMan.INSTANCE.getStatusBarHeight(app) > 0);
    }

    @Test
    public void appStateAndVersionComeFromTheSystem() {
        assertEquals("1.0.0", AppUtilMan.getAppVersionName(app));
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list holds one entry named after this package; isRunning is true while it is
        // in the foreground and false once it is cached.
        shadowOf(activityManager).setProcesses(Collections.singletonList(info));
        assertTrue(AppUtilMan.INSTANCE.isRunning(app));
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        assertFalse(AppUtilMan.INSTANCE.isRunning(app));
        // isMounted follows the external storage state: mounted gives true, removed gives false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(AppUtilMan.INSTANCE.isMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(AppUtilMan.INSTANCE.isMounted());
    }

    @Test
    public void signSha1HashesTheFirstSignatureOrGivesNull() {
        // The package info is edited in place: with no signatures the helper gives null; with one,
        // it gives the SHA-1 of its bytes as colon-separated upper-case hex pairs.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = null;
        assertNull(AppUtilMan.INSTANCE.getAppSignSha1(app));
        info.signatures = new Signature[]{new Signature(Base64.getDecoder().decode(CERT))};
        assertEquals(CERT_SHA1, AppUtilMan.INSTANCE.getAppSignSha1(app));
    }
}
