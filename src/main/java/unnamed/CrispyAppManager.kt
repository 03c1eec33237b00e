/*
 * Loads a full-screen app-open ad and shows it when the app comes to the foreground, by observing
 * both the process lifecycle and each activity's lifecycle. onActivityStarted records the current
 * activity and starts a load. The process onStart shows a brand logo, loads, and then calls
 * showAdIfReady. That call either shows a fresh cached ad once the logo has been up for timeoutMs,
 * or sets showAdWhenLoaded so the load callback shows the ad later. The flags loadingAd,
 * isShowingAd and showAdWhenLoaded are shared by all these callbacks; a cached ad counts only for
 * four hours, and a failed load is retried once.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.lotto.PremiumStoreFragment
import app.lotto.PremiumStoreFragment.BrandLogoHelper
import appopen.OpenAd
import com.crispysoft.travel.cambodia.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.Date

class CrispyAppManager(myApp: Application) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Stays true from the first request until a load succeeds or the single retry fails, so loadAd
     * never starts an overlapping request.
     */
    var loadingAd = false
    /**
     * Set when showAdIfReady finds no usable ad; the next successful load then shows the ad and
     * clears this flag.
     */
    var showAdWhenLoaded = false
    /**
     * True from just before prepare and show until the ad is dismissed or fails to show; while it
     * is true, showAdIfReady does nothing.
     */
    var isShowingAd = false
    var appOpenAd: OpenAd? = null
    var loadCallback: OpenAd.LoadCallback? = null
    var fullScreenCallback: OpenAd.LoadCallback? = null
    /**
     * Epoch milliseconds of the last successful load, used by isAdAvailable for the four-hour
     * freshness check.
     */
    var loadTime: Long = 0
    /**
     * Needed by loadAd and showAdIfReady, which do nothing while it is null; onActivityDestroyed
     * clears it.
     */
    var currentActivity: Activity? = null
    /**
     * While this is positive, onStart and onActivityStarted only decrement it and skip all ad
     * work.
     */
    @JvmField var pendingSkips = 0
    var adUnitId = ""
    /**
     * Minimum time in milliseconds the brand logo stays up before the ad shows: 1500 on the first
     * foreground start and 500 on every later one.
     */
    var timeoutMs = 1500
    var isFirstStart = true

    class Lock

    val lock: Lock = Lock()
    /**
     * Checked only in showAdIfReady, so loads still run when this is false.
     */
    var adsEnabled = true
    /** This is set by each loadAd with an activity. While it is true, showAdIfReady does nothing. */
    var noNet = false
    var brandShowing = true

    /**
     * Constructor.
     * @param myApp Your application instance
     */
    init {
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        // Register the lifecycle callbacks to track app state changes
        myApp.registerActivityLifecycleCallbacks(this)
        // Observing the process lifecycle gives one onStart per return to the foreground, while
        // the activity callbacks fire for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        if (pendingSkips > 0)
            pendingSkips--
        else {
            currentActivity?.let {
                // The first start keeps the 1500 ms wait; every later start lowers it to 500 ms.
                if (!isFirstStart)
                    timeoutMs = 500
                BrandLogoHelper.showBrandLogo(it, true)

                isFirstStart = false
            }
            // Loading first lets showAdIfReady either use a fresh cached ad or set
            // showAdWhenLoaded, so the load started here shows the ad when it arrives.
            loadAd()
            showAdIfReady()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (pendingSkips > 0)
            pendingSkips--
        else {
            // A load starts only when a different activity starts; starting the same activity
            // again does nothing here.
            if (currentActivity != activity) {
                currentActivity = activity
                loadAd()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clearing the reference means later loads and shows, which need a non-null
        // currentActivity, are skipped instead of using a destroyed activity.
        if (currentActivity == activity)
            currentActivity = null
    }

    /** Load AppOpenAd. */
    fun loadAd() {
        currentActivity?.let { act ->
            noNet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val connectivityManager = act.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null) {
                    val hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    val hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    !(hasCellular || hasWifi)
                } else {
                    true
                }
            } else {
                false
            }

            if (noNet) {
                BrandLogoHelper.showBrandLogo(act, false)
            }
            else if (!isAdAvailable() && !loadingAd) {
                loadingAd = true
                loadCallback = object : OpenAd.LoadCallback() {
                    override fun onLoaded(ad: Any) {
                        appOpenAd = ad as OpenAd
                        loadTime = Date().time
                        loadingAd = false
                        if (showAdWhenLoaded && isAdAvailable()) {
                            showAdWhenLoaded = false
                            showAdIfReady()
                        }
                    }

                    override fun onLoadFailed(error: LoadAdError) {
                        // On the first failure, loadingAd stays true and one more request is made
                        // with a second callback. Only that retry's failure clears the flags, so
                        // each loadAd makes at most two requests.
                        fullScreenCallback = object : OpenAd.LoadCallback() {
                            override fun onLoaded(ad: Any) {
                                appOpenAd = ad as OpenAd
                                loadTime = Date().time
                                loadingAd = false
                                if (showAdWhenLoaded && isAdAvailable()) {
                                    showAdWhenLoaded = false
                                    showAdIfReady()
                                }
                            }

                            override fun onLoadFailed(error: LoadAdError) {
                                loadingAd = false
                                isShowingAd = false
                                showAdWhenLoaded = false
                                BrandLogoHelper.showBrandLogo(act, false)
                                synchronized(lock) {
                                }
                            }
                        }
                        val request = AdRequest(AdRequest.Builder())
                        OpenAd.load(act.applicationContext, adUnitId, request, fullScreenCallback!!)
                    }
                }

                val request = AdRequest(AdRequest.Builder())
                OpenAd.load(act.applicationContext, adUnitId, request, loadCallback!!)
            }
        }
    }


    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour = 3600000L
        // With numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms. A loadTime later than now
        // gives a negative difference, which also passes.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }


    /** Show the ad if one isn't already showing. */
    fun showAdIfReady() {
        if (adsEnabled && !noNet && !isShowingAd)
        {
            (currentActivity)?.let { act ->
                if (isAdAvailable()) {
                    val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Dropping the used ad makes isAdAvailable false, so the next loadAd
                            // requests a new one.
                            appOpenAd = null
                            isShowingAd = false
                            showAdWhenLoaded = false
                            BrandLogoHelper.showBrandLogo(act, false)
                            synchronized(lock) {
                            }
                        }

                        override fun onAdDismissedFullScreenContent() {
                            appOpenAd = null
                            isShowingAd = false
                            showAdWhenLoaded = false
                            BrandLogoHelper.showBrandLogo(act, false)
                            synchronized(lock) {
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            act.findViewById<LinearProgressIndicator?>(R.id.brandProgress)?.visibility = View.GONE
                            synchronized(lock) {
                            }
                        }
                    }

                    // The callback is attached before showing, so a dismissal or a failure to show
                    // resets isShowingAd and clears the ad, and a successful show hides the
                    // brandProgress indicator.
                    appOpenAd?.setContentCallback(fullScreenContentCallback)
                    isShowingAd = true
                    appOpenAd?.prepare()
                    // If the logo has been up longer than timeoutMs, the ad shows at once.
                    // Otherwise, with timeoutMs 1500 and a logo shown 400 ms ago, delay = 1500 +
                    // 100 - 400 = 1200 ms, so the ad appears 100 ms after the logo has been up for
                    // timeoutMs.
                    val timeSinceLastLogo = Date().time - PremiumStoreFragment.lastBrandLogoTime
                    if (timeSinceLastLogo > timeoutMs)
                        appOpenAd?.show(act)
                    else {
                        val delay = timeoutMs + 100 - (Date().time - PremiumStoreFragment.lastBrandLogoTime)
                        // The 100 ms tick does nothing; only onFinish acts.
                        object : CountDownTimer(delay,100) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                appOpenAd?.show(act)
                            }
                        }.start()
                    }
                } else {
                    // No fresh ad yet, so the logo is kept up and the pending load's onLoaded
                    // shows the ad once it arrives.
                    BrandLogoHelper.showBrandLogo(act, true)
                    showAdWhenLoaded = true
                }
            }
        }
    }
}
