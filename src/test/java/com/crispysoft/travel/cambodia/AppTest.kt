/*
 * Shared helpers for the Robolectric tests: launching CambodiaActivity, running posted main-looper
 * work and reading what the screen shows. Robolectric's main looper runs posted work only when
 * idled, so helpers that act on the UI idle afterwards.
 */
package com.crispysoft.travel.cambodia

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.lotto.PremiumStoreFragment
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Starts the app as Android would, from a clean state: nothing bought, ads filled. */
fun launchApp(): ActivityController<CambodiaActivity> {
    PremiumStoreFragment.purchased = false
    PremiumStoreFragment.rewardUnlocked = false
    PremiumStoreFragment.premiumActive = false
    PremiumStoreFragment.billingConnecting = false
    PremiumStoreFragment.lastBrandLogoTime = 0L
    BillingClient.clearPurchases()
    return launchAppKeepingPurchases()
}

/**
 * Resets only MobileAds.noFill, so granted purchases and PremiumStoreFragment statics carry over.
 * setup() takes the activity through create, start and resume.
 */
fun launchAppKeepingPurchases(): ActivityController<CambodiaActivity> {
    MobileAds.noFill = false
    return Robolectric.buildActivity(CambodiaActivity::class.java).setup()
}

/**
 * Advances the main-looper clock by ms and runs what falls due; with 0 it runs only what is due
 * now.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Reads the view's own visibility, so a visible child of a hidden parent still counts as shown.
 */
fun CambodiaActivity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

/** Picks an item of the options menu as a user would. */
fun CambodiaActivity.pick(itemId: Int) {
    findViewById<View>(R.id.optionsButton)!!.performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    idle()
}

fun CambodiaActivity.snackbarText(): String? {
    // Idles a simulated second so a posted snackbar appears; returns null when there is no
    // snackbar view.
    idle(1000)
    return findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}

fun CambodiaActivity.nextUrl(): String? = shadowOf(this).nextStartedActivity?.dataString
