/*
 * Drives the launched app through Robolectric to check banner loading and orientation handling,
 * the exit popup's ad failure, interstitial spacing, the rewarded unlock, the more-apps link and a
 * premium launch. Each test reaches the store fragment as activity.uiState and idles the main
 * looper to let queued work finish.
 */
package app.lotto

import android.content.res.Configuration
import android.view.View
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.idle
import com.crispysoft.travel.cambodia.launchApp
import com.crispysoft.travel.cambodia.nextUrl
import com.crispysoft.travel.cambodia.pick
import com.crispysoft.travel.cambodia.shown
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit builds a new instance for each test, so every test launches its own activity.
     */
    private val controller = launchApp()
    private val activity: CambodiaActivity = controller.get()
    private val store = activity.uiState

    @Test
    fun bannersLoadOnceAndFollowTheOrientation() {
        idle()
        // Fires the ad layout's global-layout listeners by hand; the counts below expect each
        // banner to have loaded exactly once after that.
        activity.findViewById<View>(R.id.adLayout)!!.viewTreeObserver.dispatchOnGlobalLayout()
        idle()
        assertEquals(1, store.bannerAdView!!.loadCount)
        assertEquals(1, store.endingAdView!!.loadCount)
        assertFalse(activity.shown(R.id.adEndingProgress))
        assertTrue(activity.shown(R.id.adLayout))

        val portraitEndingAd = store.endingAdView
        // The store captured before the change is checked afterwards, so the same fragment is
        // expected to follow the new orientation and load a landscape banner once.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(Configuration(activity.resources.configuration))
        idle()
        assertTrue(store.landscape)
        assertEquals(1, store.bannerAdViewLandscape!!.loadCount)
        assertTrue(activity.shown(R.id.adLayoutLandscape))
        assertFalse(activity.shown(R.id.adLayout))
        // The ending ad view is rebuilt for the new orientation, and the new one loads once.
        assertNotSame(portraitEndingAd, store.endingAdView)
        assertEquals(1, store.endingAdView!!.loadCount)
    }

    @Test
    fun theExitPopupAdsFailureShowsItsText() {
        MobileAds.noFill = true
        // With ad loads set to come back empty and no ending ad ready, the popup's layout pass
        // should end on the fallback text, not the progress bar.
        store.endingAdReady = false
        activity.findViewById<View>(R.id.adEndingView)!!.viewTreeObserver.dispatchOnGlobalLayout()
        idle()
        assertFalse(activity.shown(R.id.adEndingProgress))
        assertTrue(activity.findViewById<View>(R.id.adEndingText)!!.visibility == View.VISIBLE)
    }

    @Test
    fun anInterstitialAtMostOnceIn65SecondsAndNeverToPremium() {
        activity.pick(R.id.add_menu1)
        assertTrue(activity.shown(R.id.brandMain))
        // brandMain shows while the interstitial is handled and is gone after 600 ms of idling,
        // with the used interstitialAd cleared.
        idle(600)
        assertFalse(activity.shown(R.id.brandMain))
        assertNull(store.interstitialAd)
        val shownAt = store.lastAdTime
        activity.pick(R.id.add_menu_lotto)
        assertFalse(activity.shown(R.id.brandMain))
        assertEquals(shownAt, store.lastAdTime)

        // Moving lastAdTime back by 66000 ms puts the last ad 66 s ago, past the 65-second
        // spacing, so only rewardUnlocked can still hold back the next ad.
        store.lastAdTime -= 66000L
        PremiumStoreFragment.rewardUnlocked = true
        activity.pick(R.id.add_menu1)
        assertFalse(activity.shown(R.id.brandMain))
        // rewardUnlocked is static, so it is switched off here before the pick that should show an
        // ad.
        PremiumStoreFragment.rewardUnlocked = false
        activity.pick(R.id.add_menu1)
        assertTrue(activity.shown(R.id.brandMain))
    }

    @Test
    fun theRewardedAdUnlocksPremiumAndHidesTheAds() {
        activity.findViewById<View>(R.id.rewardButton)!!.performClick()
        // brandMain shows while the rewarded ad runs. After idling, the flag that
        // BaseActivity.onUserEarnedReward sets is on, the rewarded ad is used up and the banner is
        // hidden.
        assertTrue(activity.shown(R.id.brandMain))
        idle()
        assertTrue(PremiumStoreFragment.rewardUnlocked)
        assertNull(store.rewardedAd)
        assertFalse(activity.shown(R.id.adLayout))
        assertFalse(activity.shown(R.id.brandMain))
    }

    @Test
    fun moreAppsOpensTheDeveloperPageThenTheStoreComesBack() {
        activity.findViewById<View>(R.id.moreAppsButton)!!.performClick()
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", activity.nextUrl())
        assertEquals(2, activity.appManager.pendingSkips)
        idle()
        // The pause and resume run onResume, which re-adds the removed store fragment.
        controller.pause().resume()
        assertTrue(store.isAdded)
        // With the installer set to ONE_STORE_INSTALLER, isOneStore is true and the link moves
        // from Play to the other store's host.
        activity.packageManager.setInstallerPackageName(activity.packageName, BaseAdFragment.ONE_STORE_INSTALLER)
        activity.findViewById<View>(R.id.moreAppsButton)!!.performClick()
        assertTrue(activity.nextUrl()!!.startsWith("https://m.onestore.co.kr/"))
    }

    @Test
    fun aPremiumUserGetsNoAppOpenAdAndTheSplashEnds() {
        // commit writes before it returns, so the second launch's onCreate reads isPremium as 1
        // and sets the static purchased flag.
        activity.getSharedPreferences("PremiumMain", 0).edit().putInt("isPremium", 1).commit()
        val premium = launchApp()
        val premiumActivity = premium.get()
        premiumActivity.appManager.onStart(premiumActivity)
        // Here onResume takes the premium branch and calls hideBrandScreen, so the splash ends
        // without any ad.
        premium.pause().resume()
        idle()
        assertFalse(premiumActivity.appManager.isShowingAd)
        assertFalse(premiumActivity.appManager.brandShowing)
        assertFalse(premiumActivity.shown(R.id.brandMain))
        assertFalse(premiumActivity.shown(R.id.adLayout))
    }
}
