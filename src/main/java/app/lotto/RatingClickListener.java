package app.lotto;

import android.util.Log;
import android.view.View;
import android.widget.RatingBar;

import com.crispysoft.travel.cambodia.R;
import com.google.android.material.snackbar.Snackbar;

import ec.Intrinsics;
import ec.ObjectRef;

public final class RatingClickListener implements View.OnClickListener {
    public final ObjectRef<RatingBar> $rateBar;
    public final BaseAdFragment host;

    public RatingClickListener(ObjectRef rateBarRef, PremiumStoreFragment premiumStoreFragment) {
        this.$rateBar = rateBarRef;
        this.host = premiumStoreFragment;
    }

    public final void onClick(View view) {
        ObjectRef<RatingBar> rateBarRef = this.$rateBar;
        BaseAdFragment baseAdFragment = this.host;
        Intrinsics.checkNotNullParameter(rateBarRef, "$rateBar");
        Intrinsics.checkNotNullParameter(baseAdFragment, "this$0");
        RatingBar ratingBar = rateBarRef.element;
        Float f = null;
        if (ratingBar != null) {
            f = Float.valueOf(ratingBar.getRating());
        }
        if (f == null || f.floatValue() != 0.0f) {
            RatingBar ratingBar2 = rateBarRef.element;
            Float f1 = null;
            if (ratingBar2 != null) {
                f1 = Float.valueOf(ratingBar2.getRating());
            }
            Intrinsics.checkNotNull(f1);
            if (f1.floatValue() >= 4.0f) {
                if (!baseAdFragment.isOneStore()) {
                    String storeUrl = "https://play.google.com/store/apps/details?id="
                            + baseAdFragment.getActi().getApplicationContext().getPackageName();
                    baseAdFragment.openUrl(storeUrl);
                    i2.g_2 reviewManager = baseAdFragment.reviewManager;
                    if (reviewManager != null) {
                        // Requests the in-app review flow
                        k7.h manager = (k7.h) reviewManager.s;
                        l7.g_2 logger = k7.h.c;
                        logger.a("requestInAppReview (%s)", manager.b);
                        d6.y_2 reviewTask;
                        if (manager.a == null) {
                            Object[] args = new Object[0];
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore",
                                        l7.g_2.b(logger.a, "Play Store app is either not installed or not the official version",
                                        args));
                            }
                            reviewTask = d6.l_2.d(new k7.a_2());
                        } else {
                            d6.j_2 taskSource = new d6.j_2<>();
                            l7.p_2 connection = manager.a;
                            k7.f_2 request = new k7.f_2(manager, taskSource, taskSource);
                            synchronized (connection.f) {
                                connection.e.add(taskSource);
                                taskSource.a.b(new i2.g_2(connection, taskSource, 14));
                            }
                            synchronized (connection.f) {
                                if (connection.k.getAndIncrement() > 0) {
                                    l7.g_2 connectionLogger = connection.b;
                                    Object[] args = new Object[0];
                                    if (Log.isLoggable("PlayCore", 3)) {
                                        Log.d("PlayCore", l7.g_2.b(connectionLogger.a, "Already connected to the service.", args));
                                    }
                                }
                            }
                            l7.j_2 connectTask = new l7.j_2(connection, taskSource, request);
                            connection.a().post(connectTask);
                            reviewTask = taskSource.a;
                        }
                        Intrinsics.checkNotNullExpressionValue(reviewTask, "reviewManager.requestReviewFlow()");
                        reviewTask.b(new ReviewRequestListener(baseAdFragment, storeUrl));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    throw null;
                }
                String string = baseAdFragment.getActi().getString(R.string.reviewlink_one);
                Intrinsics.checkNotNullExpressionValue(string, "acti.getString(R.string.reviewlink_one)");
                if (string.length() > 0) {
                    baseAdFragment.openUrl("https://onesto.re/".concat(string));
                    return;
                }
            }
            String string2 = baseAdFragment.getActi().getString(R.string.freesurveylink);
            Intrinsics.checkNotNullExpressionValue(string2, "acti.getString(R.string.freesurveylink)");
            String string3 = baseAdFragment.getActi().getString(R.string.survey);
            Intrinsics.checkNotNullExpressionValue(string3, "acti.getString(R.string.survey)");
            baseAdFragment.showWebPage(string2, string3, true);
            return;
        }
        Snackbar snackbar = Snackbar.j(baseAdFragment.getActi(), baseAdFragment.getActi().getWindow().getDecorView().getRootView(), baseAdFragment.getActi().getString(R.string.ratewarn));
        snackbar.f(baseAdFragment.getActi().findViewById(baseAdFragment.snackbarAnchorId));
        snackbar.k();
    }
}
