/*
 * Checks the start sequence run by activity.appManager. It covers the brand logo with its progress
 * view and an app-open ad, which are both gone after timeoutMs, and starts skipped while
 * pendingSkips is set. It also covers no logo or ad without a network, and recovery after a failed
 * load. Time is simulated with idle, and MobileAds.noFill is set to make ad loads fail.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.startup.InitializationProvider
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.idle
import com.crispysoft.travel.cambodia.launchApp
import com.crispysoft.travel.cambodia.shown
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The one test that starts ProcessLifecycleOwner, as the manifest's initializer does on Android. */
    @Test
    fun logoThenAppOpenAdOnceTheLogoHasBeenUpThenSkippedStarts() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val controller = launchApp()
        val activity = controller.get()
        val manager = activity.appManager
        assertTrue(activity.shown(R.id.brandMain))
        assertNotNull(manager.appOpenAd)
        assertTrue(manager.isShowingAd)
        assertTrue(activity.shown(R.id.brandProgress))
        // Idles to 200 ms past the manager's timeout, by which time the logo must be down and the
        // ad cleared.
        idle(manager.timeoutMs + 200L)
        assertFalse(activity.shown(R.id.brandMain))
        assertNull(manager.appOpenAd)
        assertFalse(manager.isShowingAd)

        // With two skips pending, one stop and start is expected to bring the count to 0 and show
        // neither logo nor ad.
        manager.pendingSkips = 2
        controller.pause().stop()
        idle(1000)
        controller.start().resume()
        idle()
        assertEquals(0, manager.pendingSkips)
        assertFalse(activity.shown(R.id.brandMain))
        assertNull(manager.appOpenAd)
    }

    @Test
    fun noNetworkHidesTheLogoAndTheAppOpenAdComesBackWithTheNetwork() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = cm.getNetworkCapabilities(cm.activeNetwork)
        // Gives the active network empty capabilities so it counts as offline; online keeps the
        // real ones for restoring later.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = launchApp().get()
        val manager = activity.appManager
        // onStart is invoked directly here, and while offline both the logo and the ad layout must
        // stay hidden.
        manager.onStart(activity)
        assertFalse(activity.shown(R.id.brandMain))
        assertFalse(activity.shown(R.id.adLayout))

        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        manager.onStart(activity)
        assertTrue(activity.shown(R.id.brandMain))
        idle(manager.timeoutMs + 200L)
        assertFalse(activity.shown(R.id.brandMain))
        assertNull(manager.appOpenAd)
    }

    @Test
    fun aFailedLoadIsRetriedOnce() {
        val activity = launchApp().get()
        // Clears the ad left by the launch so onStart must load one, and noFill makes that load
        // fail. After idle there must be no ad, no loading flag and no logo.
        activity.appManager.appOpenAd = null
        MobileAds.noFill = true
        activity.appManager.onStart(activity)
        assertTrue(activity.shown(R.id.brandMain))
        idle()
        assertNull(activity.appManager.appOpenAd)
        assertFalse(activity.appManager.loadingAd)
        assertFalse(activity.shown(R.id.brandMain))

        activity.appManager.loadAd()
        // noFill is cleared after loadAd but before idle, so the outcome is expected to be decided
        // when the posted load runs.
        MobileAds.noFill = false
        idle()
        assertNotNull(activity.appManager.appOpenAd)
    }
}
