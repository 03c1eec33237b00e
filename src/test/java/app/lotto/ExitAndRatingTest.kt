/*
 * Exercises the back-press exit popup and the rating popup, checking which URLs and activities
 * each star count opens on Play and under ONE_STORE_INSTALLER. Reviews wraps the Play review
 * library's fake manager so a test can force the review request to fail and see whether the review
 * flow launched.
 */
package app.lotto

import android.app.Activity
import android.view.View
import android.widget.RatingBar
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.idle
import com.crispysoft.travel.cambodia.launchApp
import com.crispysoft.travel.cambodia.nextUrl
import com.crispysoft.travel.cambodia.shown
import com.crispysoft.travel.cambodia.snackbarText
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitAndRatingTest {
    private val activity: CambodiaActivity = launchApp().get()
    private val exitButtons = listOf(R.id.endingExitButton, R.id.endingCancelButton, R.id.endingRateButton, R.id.moreAppsButton)

    /** The Play review library's fake manager, failing when asked to, and noting a launched flow. */
    class Reviews(activity: Activity, private val fail: Boolean) : ReviewManager {
        private val fake = FakeReviewManager(activity)
        var launched = false
        override fun requestReviewFlow(): Task<ReviewInfo> =
            if (fail) Tasks.forException(IllegalStateException("no Play Store")) else fake.requestReviewFlow()
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> {
            launched = true
            return fake.launchReviewFlow(activity, info)
        }
    }

    /**
     * Opens the rating popup, sets the stars and sends; the idle lets the review task's listeners
     * run.
     */
    private fun rate(stars: Float) {
        activity.findViewById<View>(R.id.endingRateButton)!!.performClick()
        assertTrue(activity.shown(R.id.ratingPopup))
        activity.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
        activity.findViewById<View>(R.id.rateSendButton)!!.performClick()
        idle()
    }

    @Test
    fun backOpensTheExitPopupItsButtonsAppearAndBackClosesIt() {
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.shown(R.id.endingPopup))
        assertTrue(activity.shown(R.id.endingBack))
        assertFalse(activity.shown(R.id.adLayout))
        // Right after back, layoutReady is true and the exit buttons are still hidden. After 600
        // ms layoutReady drops, and after 500 ms more, 1100 ms in all, the buttons appear.
        assertTrue(activity.uiState.layoutReady)
        assertTrue(exitButtons.none { activity.shown(it) })
        idle(600)
        assertFalse(activity.uiState.layoutReady)
        idle(500)
        assertTrue(exitButtons.all { activity.shown(it) })
        // A second back closes the popup and its backdrop and brings the banner back.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.shown(R.id.endingPopup))
        assertFalse(activity.shown(R.id.endingBack))
        assertTrue(activity.shown(R.id.adLayout))

        // A fresh popup is opened and given 600 ms before its cancel and exit buttons are tried.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(600)
        activity.findViewById<View>(R.id.endingCancelButton)!!.performClick()
        assertFalse(activity.shown(R.id.endingPopup))
        activity.findViewById<View>(R.id.endingExitButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noStarsWarnsAboveTheAnchor() {
        // Zero stars only warn in a snackbar, and no activity is started.
        rate(0f)
        assertEquals(activity.getString(R.string.ratewarn), activity.snackbarText())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fourStarsOnPlayOpenTheStoreAndAskForAReview() {
        val store = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val reviews = Reviews(activity, false)
        // reviewManager is a public lateinit, so the fake can replace the one onAttach created.
        activity.uiState.reviewManager = reviews
        rate(4f)
        assertEquals(store, activity.nextUrl())
        assertTrue(reviews.launched)
        // Exactly one URL opens, the store page, and the review flow launches alongside it.
        assertNull(activity.nextUrl())

        activity.uiState.reviewManager = Reviews(activity, true)
        rate(5f)
        assertEquals(store, activity.nextUrl())
        // With the request failing, the store page opens twice: once from the rating itself and
        // once from the failed review request's fallback.
        assertEquals(store, activity.nextUrl())
    }

    @Test
    fun oneStoreOpensItsReviewLinkAndFewerStarsTheSurvey() {
        // Setting the installer makes isOneStore true for the rest of this test.
        activity.packageManager.setInstallerPackageName(activity.packageName, BaseAdFragment.ONE_STORE_INSTALLER)
        rate(5f)
        assertEquals("https://onesto.re/" + activity.getString(R.string.reviewlink_one), activity.nextUrl())
        rate(3f)
        // Three stars open the survey in WebPageActivity through showWebPage's url and title
        // extras instead of a review link.
        val survey = shadowOf(activity).nextStartedActivity
        assertEquals(activity.getString(R.string.freesurveylink), survey.getStringExtra("url"))
        assertEquals(activity.getString(R.string.survey), survey.getStringExtra("title"))
    }
}
