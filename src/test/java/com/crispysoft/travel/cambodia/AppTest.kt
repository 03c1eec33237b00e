package com.crispysoft.travel.cambodia

import android.os.Looper
import android.view.View
import app.lotto.PremiumStoreFragment
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as Android would, from a clean state: nothing bought, ads filled. */
fun launchApp(): ActivityController<CambodiaActivity> {
    PremiumStoreFragment.purchased = false
    PremiumStoreFragment.rewardUnlocked = false
    PremiumStoreFragment.premiumActive = false
    PremiumStoreFragment.billingConnecting = false
    PremiumStoreFragment.lastBrandLogoTime = 0L
    BillingClient.clearPurchases()
    MobileAds.noFill = false
    return Robolectric.buildActivity(CambodiaActivity::class.java).setup()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun CambodiaActivity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
