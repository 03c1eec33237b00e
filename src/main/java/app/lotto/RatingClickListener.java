/*
 * Turns the star rating on a RatingBar into an action. Zero stars shows a warning snackbar. Four
 * or more stars opens the store listing: the Play Store plus an in-app review request, or the
 * one-store link. Anything lower, or a high rating in one-store mode with an empty link, opens the
 * survey page through showWebPage.
 */
package app.lotto;

import android.view.View;
import android.widget.RatingBar;

import com.crispysoft.travel.cambodia.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RatingClickListener implements View.OnClickListener {
    /**
     * Read at click time; if the holder is empty, the rating counts as non-zero and then fails the
     * checkNotNull call with an exception.
     */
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
        // Example: 3.5 stars skips the high-rating branch and reaches the survey, while 0 stars
        // jumps to the snackbar at the end.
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
                    // The listing is opened before the review flow is requested, so one tap can
                    // start both.
                    baseAdFragment.openUrl(storeUrl);
                    ReviewManager reviewManager = baseAdFragment.reviewManager;
                    if (reviewManager != null) {
                        // Requests the in-app review flow
                        Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
                        Intrinsics.checkNotNullExpressionValue(reviewTask, "reviewManager.requestReviewFlow()");
                        // The store URL is passed to the completion listener along with the
                        // fragment.
                        reviewTask.addOnCompleteListener(new ReviewRequestListener(baseAdFragment, storeUrl));
                        return;
                    }
                    // Reached only when reviewManager was never initialised.
                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    throw null;
                }
                String string = baseAdFragment.getActi().getString(R.string.reviewlink_one);
                Intrinsics.checkNotNullExpressionValue(string, "acti.getString(R.string.reviewlink_one)");
                // An empty one-store link falls through to the survey instead of opening the bare
                // base URL.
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
        Snackbar snackbar = Snackbar.make(baseAdFragment.getActi(), baseAdFragment.getActi().getWindow().getDecorView().getRootView(), baseAdFragment.getActi().getString(R.string.ratewarn), Snackbar.LENGTH_LONG);
        // anchorViewId places the snackbar above that view; if no view has that id, the lookup
        // gives null and the snackbar is left unanchored.
        snackbar.setAnchorView(baseAdFragment.getActi().findViewById(baseAdFragment.anchorViewId));
        snackbar.show();
    }
}
