// Stand-in for the mobile ads SDK (not served by the registry):
// the app-open ad; load posts the ad or a no-fill error, show closes at once.
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import z3.LoadAdError;

public class OpenAd {
    private c_2 callback;

    /** Load: posts callback.onLoaded(new OpenAd()) or callback.onLoadFailed(error). */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MobileAds.postLoad(adUnitId != null && !adUnitId.isEmpty(),
                () -> callback.onLoaded(new OpenAd()), callback::onLoadFailed);
    }

    public void setContentCallback(c_2 callback) {
        this.callback = callback;
    }

    /** No-op marker called before show. */
    public void prepare() {
    }

    /** Show: p() at once, then posts i(); shows nothing. */
    public void show(Activity activity) {
        c_2 cb = callback;
        if (cb == null) {
            return;
        }
        cb.p();
        new Handler(Looper.getMainLooper()).post(cb::i);
    }

    public abstract static class LoadCallback {
        public abstract void onLoaded(Object ad);

        public abstract void onLoadFailed(LoadAdError error);
    }
}
