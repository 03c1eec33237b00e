// Stand-in for the mobile ads SDK (not served by the registry):
// the rewarded ad; load posts the ad or a no-fill error, show grants 1 and closes at once.
package q4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import z3.m_2;

public class b_2 {
    private c_2 callback;

    /** Load: posts callback.n(new b_2()) or callback.j(error). */
    public static void b(Context context, String adUnitId, AdRequest request, j4.b_2 callback) {
        MobileAds.postLoad(adUnitId != null && !adUnitId.isEmpty(),
                () -> callback.n(new b_2()), callback::j);
    }

    /** Sets the full-screen content callback. */
    public void c(c_2 callback) {
        this.callback = callback;
    }

    /** Show: p(), then listener.onUserEarnedReward(1), then posts i(). */
    public void d(Activity activity, m_2 listener) {
        c_2 cb = callback;
        if (cb != null) {
            cb.p();
        }
        if (listener != null) {
            listener.onUserEarnedReward(1);
        }
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(cb::i);
        }
    }
}
