// Stand-in for the mobile ads SDK (not served by the registry):
// init entry point, the test's no-fill switch, and a shared "post success or no-fill" helper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import adinit.InitCompleteListener;
import adinit.InitStatus;

/**
 * noFill and postLoad exist only in this stub; every load is decided locally and answered on the
 * main looper, with code 3 for no fill.
 */
public final class MobileAds {
    /** Test switch: while true every load fails with "no fill" (code 3). Default false. */
    public static boolean noFill = false;

    private MobileAds() {
    }

    /** Posts listener.onInitComplete(new InitStatus()) on the main looper. */
    public static void initialize(Context context, InitCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitComplete(new InitStatus());
            }
        });
    }

    /**
     * Shared load helper: posts onLoaded on the main looper when ok is true and noFill is off,
     * else posts onFailed with a "No fill." error (code 3).
     */
    public static void postLoad(boolean ok, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        boolean fill = ok && !noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError(3, "No fill."));
            }
        });
    }
}
