// Stand-in for the mobile ads SDK (not served by the registry):
// the app-open ad; load posts the ad or a no-fill error, show closes at once.
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class OpenAd {
    private FullScreenContentCallback callback;

    /** Load: posts callback.onLoaded(new OpenAd()) or callback.onLoadFailed(error). */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MobileAds.postLoad(adUnitId != null && !adUnitId.isEmpty(),
                () -> callback.onLoaded(new OpenAd()), callback::onLoadFailed);
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** No-op marker called before show. */
    public void prepare() {
    }

    /** Show: onAdShowedFullScreenContent() at once, then posts the dismissal; shows nothing. */
    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        // Without a content callback, show in this stub does nothing at all, whereas the ads SDK's
        // app-open ad still displays.
        if (cb == null) {
            return;
        }
        cb.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(cb::onAdDismissedFullScreenContent);
    }

    public abstract static class LoadCallback {
        public abstract void onLoaded(Object ad);

        public abstract void onLoadFailed(LoadAdError error);
    }
}
