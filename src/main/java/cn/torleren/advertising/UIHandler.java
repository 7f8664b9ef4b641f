package cn.torleren.advertising;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A Handler on the main looper that holds its owner only weakly.
 */
public class UIHandler<T> extends Handler {

    /**
     * Empties once the owner is collected, so subclasses must null-check get() before using it.
     */
    protected WeakReference<T> ref;

    public UIHandler(T owner) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(owner);
    }
}
