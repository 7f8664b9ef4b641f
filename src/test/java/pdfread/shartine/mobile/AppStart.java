/*
 * Runs a full app start under Robolectric: serves ad config from stubs/adconfig, points
 * HttpService at that server through its system property, launches the manifest's launcher, then
 * follows the app for 60 steps. Each step idles the main looper 200 ms (12 s simulated in all),
 * prints a newly shown dialog once and launches any activity the current screen started.
 */
package pdfread.shartine.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import adconfig.AdConfigServer;
import pdfread.shartine.mobile.http.HttpService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (the suite does not pick it up): runs the app as Android would, with the
 * ad-config stand-in server on a free localhost port, and prints each screen and dialog that
 * comes up. mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdConfigServer server = new AdConfigServer(0, new File("stubs/adconfig"));
        // HttpService.getInstance rebuilds its client when this property differs from the last
        // one, so it must be set before the app's first request.
        System.setProperty(HttpService.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog shown = null;
        for (int step = 0; step < 60; step++) {
            // The real sleep gives work off the main looper, such as the server's replies, time to
            // progress; idleFor only moves the simulated clock.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and shown keeps it from being printed again on
            // later steps.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
            }
        }
        server.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Activity screen = Launch.start(intent);
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    /**
     * Depth-first walk that collects each non-empty TextView's text in brackets, in child order.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
