// Stand-in for the mobile ads SDK (not served by the registry):
// the interstitial ad; load posts the ad or a no-fill error, show closes at once.
package j4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class a_2 {
    private c_2 callback;

    /** Load: posts callback.n(new a_2()) or callback.j(error). */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        MobileAds.postLoad(adUnitId != null && !adUnitId.isEmpty(),
                () -> callback.n(new a_2()), callback::j);
    }

    /** Sets the full-screen content callback. */
    public void c(c_2 callback) {
        this.callback = callback;
    }

    /** Show: calls p() at once, then posts i(); shows nothing. */
    public void e(Activity activity) {
        c_2 cb = callback;
        if (cb == null) {
            return;
        }
        cb.p();
        new Handler(Looper.getMainLooper()).post(cb::i);
    }
}
