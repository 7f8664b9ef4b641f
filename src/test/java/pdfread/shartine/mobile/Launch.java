package pdfread.shartine.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the manifest's launcher activity and moves the main looper's clock on. */
public class Launch {

    public static Activity launcher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates and resumes the activity that the intent names, as Android would on startActivity. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent fails here with a
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void runFor(long millis) {
        // Moves the fake clock on and runs the main-looper tasks that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
