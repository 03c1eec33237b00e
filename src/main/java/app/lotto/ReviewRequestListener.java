/*
 * Handles the result of a review-flow request for a BaseAdFragment: a granted request launches the
 * review on the host activity, and any failure falls back to opening storeUrl.
 */
package app.lotto;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Launches the in-app review flow once it is granted; a failed request opens the store page.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final BaseAdFragment host;
    public final String storeUrl;

    public ReviewRequestListener(BaseAdFragment host, String storeUrl) {
        this.host = host;
        this.storeUrl = storeUrl;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only on the success branch, where it holds the ReviewInfo.
            host.reviewManager.launchReviewFlow(host.getActi(), task.getResult());
        } else {
            host.openUrl(storeUrl);
        }
    }
}
