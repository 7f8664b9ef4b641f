/*
 * Robolectric checks of the first screens: the launcher splash, its privacy dialog on first
 * launch, what agreeing or declining stores and starts, the skipped dialog once consent is stored,
 * and the agreement links opening WebViewActivity. Each case launches the splash through Launch
 * and moves the main looper's clock.
 */
package pdfread.shartine.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pdfread.shartine.mobile.base.MMKVCache;
import pdfread.shartine.mobile.base.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Two seconds of clock let the logo animation end and the dialog appear; the dialog is
     * returned only if it is showing.
     */
    private Dialog privacyDialogAfterAnimation() {
        Launch.runFor(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void launchCreatesApplicationAndAnimatesLogo() throws Exception {
        Activity splash = Launch.launcher();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AllPDFApplication);
        // Launching alone creates AllPDFApplication, whose static allStatic refers to it, and
        // leaves MMKV initialised.
        assertSame(RuntimeEnvironment.getApplication(), AllPDFApplication.allStatic);
        assertNotNull(MMKV.defaultMMKV());
        assertNotNull(splash.findViewById(R.id.splash_container));
        assertNotNull(splash.findViewById(R.id.iv_logo));
        // Under Robolectric the logo's animation ends at once; its end brings the privacy step.
        Launch.runFor(100);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWithBlueLinksThatCannotBeCancelled() throws Exception {
        Activity splash = Launch.launcher();
        Dialog dialog = privacyDialogAfterAnimation();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Offsets 41 to 47 and 48 to 54 hold the two bracketed titles, six characters each with
        // brackets; each range carries exactly one click span and a blue colour.
        assertEquals("《用户协议》", text.subSequence(41, 47).toString());
        assertEquals("《隐私政策》", text.subSequence(48, 54).toString());
        for (int start : new int[]{41, 48}) {
            assertEquals(1, text.getSpans(start, start + 6, ClickableSpan.class).length);
            assertEquals(Color.BLUE, text.getSpans(start, start + 6, ForegroundColorSpan.class)[0].getForegroundColor());
        }
        // Back, a touch outside and cancel are all refused, so only the two buttons can close it;
        // no screen starts meanwhile.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentAndGoesOnToMainScreen() throws Exception {
        Activity splash = Launch.launcher();
        Dialog dialog = privacyDialogAfterAnimation();
        dialog.findViewById(R.id.tv_btn_agree).performClick();
        // After agreeing, consent is stored, exactly one main screen start is queued and the
        // splash is finishing.
        Launch.runFor(100);
        assertFalse(dialog.isShowing());
        assertTrue(MMKVCache.Companion.isAgreePrivacy());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowsePDFActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        Activity main = Robolectric.buildActivity(BrowsePDFActivity.class, next).setup().get();
        // The main screen's title comes from app_name.
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
    }

    @Test
    public void cancelStoresDeclineAndClosesSplashWithoutMainScreen() throws Exception {
        Activity splash = Launch.launcher();
        Dialog dialog = privacyDialogAfterAnimation();
        dialog.findViewById(R.id.tv_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Reading with default true still gives false, so the decline was written rather than left
        // unset.
        assertFalse(MMKV.defaultMMKV().decodeBool("agree_privacy", true));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchAfterAgreeingSkipsDialogAndRunsAdStep() throws Exception {
        // With consent stored beforehand, no dialog appears in the 2 s, and the main screen is
        // started.
        MMKVCache.Companion.get().setAgreePrivacy(true);
        Activity splash = Launch.launcher();
        Launch.runFor(2000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(BrowsePDFActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenWebViewWithTitleAndLink() throws Exception {
        Activity splash = Launch.launcher();
        Dialog dialog = privacyDialogAfterAnimation();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String[][] pages = {{"用户协议", "https://static.docs.example/pdfreaderuser.html"},
                {"隐私政策", "https://static.docs.example/pdfreadprivacy.html"}};
        int[] starts = {41, 48};
        for (int i = 0; i < 2; i++) {
            // Clicking each span starts WebViewActivity; building that screen from the intent
            // shows the page title and loads the matching link, both passed as extras.
            text.getSpans(starts[i], starts[i] + 6, ClickableSpan.class)[0].onClick(content);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(pages[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
