/*
 * Exercises the premium store of CambodiaActivity: product labels, buying through the billing
 * flow, restoring owned purchases at connection, the message for users who already have premium,
 * the promo code field, and which billing results count as a purchase. BillingClient.grantPurchase
 * decides what is reported as owned. Its answers are posted to the main looper, so the tests idle
 * before checking. PremiumStoreFragment keeps its state in static fields that outlive an activity,
 * which is why every run starts from launchApp.
 */
package app.lotto

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.idle
import com.crispysoft.travel.cambodia.launchApp
import com.crispysoft.travel.cambodia.launchAppKeepingPurchases
import com.crispysoft.travel.cambodia.pick
import com.crispysoft.travel.cambodia.shown
import com.crispysoft.travel.cambodia.snackbarText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumStoreTest {
    /**
     * This is a field initializer, and JUnit makes a new instance per test, so every test gets a
     * new activity with reset flags and no granted products.
     */
    private val controller = launchApp()
    private val activity: CambodiaActivity = controller.get()

    /**
     * A default of -1 tells a key that was never written apart from one written as 0.
     */
    private fun premiumPref(key: String) = activity.getSharedPreferences("PremiumMain", 0).getInt(key, -1)

    /**
     * Builds a purchased Purchase (state 0) with an empty signature, which is fed straight to the
     * purchases listener without a billing flow.
     */
    private fun purchase(product: String) = Purchase(
        "{\"productId\":\"$product\",\"packageName\":\"p\",\"purchaseToken\":\"t\",\"purchaseState\":0}", "")

    @Test
    fun productsShowTheirTitlesPricesAndDescriptions() {
        // Lets the posted connection and product-detail answers arrive before the titles are read.
        idle()
        activity.pick(R.id.add_menu1)
        for (i in 0..4) {
            assertEquals(activity.uiState.getPurchaseTitle(i), activity.findViewById<TextView>(CambodiaActivity.ITEM_BUTTONS[i])!!.text.toString())
        }
        // Item 1 is premium_1month, and its title puts the product id and the price on separate
        // lines.
        assertEquals("premium_1month \n$1.99", activity.uiState.getPurchaseTitle(1))
        assertEquals("1 month subscription without ads", activity.findViewById<TextView>(R.id.item1text)!!.text.toString())
    }

    @Test
    fun aPaidPurchaseTurnsTheAppPremiumAndHidesAdsAndItems() {
        idle()
        // The product is granted before the click, so launchBillingFlow answers OK with this
        // purchase rather than USER_CANCELED.
        BillingClient.grantPurchase("premium_1month")
        activity.findViewById<View>(R.id.item1button)!!.performClick()
        idle()
        assertTrue(PremiumStoreFragment.purchased)
        assertEquals(1, premiumPref("isPremium"))
        var owned = listOf<Purchase>()
        // Queries the owned subscriptions to confirm that the app acknowledged the purchase.
        // BillingClient reports a purchase as acknowledged only after acknowledgePurchase has
        // received its token.
        PremiumStoreFragment.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build()) { _, list -> owned = list }
        idle()
        assertTrue(owned.single().isAcknowledged)
        // After one pause and resume, the ad layout and the bought item's button are expected to
        // be hidden, and item 1's title to read purchasetitle_one.
        controller.pause().resume()
        assertFalse(activity.shown(R.id.adLayout))
        activity.pick(R.id.add_menu1)
        assertFalse(activity.shown(R.id.item1button))
        assertEquals(activity.getString(R.string.purchasetitle_one), activity.uiState.getPurchaseTitle(1))
    }

    @Test
    fun anUnpaidFlowLeavesTheAppFree() {
        idle()
        // Nothing is granted, so the flow ends USER_CANCELED with a null purchase list and
        // isPremium must stay unwritten.
        activity.findViewById<View>(R.id.item1button)!!.performClick()
        idle()
        assertFalse(PremiumStoreFragment.purchased)
        assertEquals(-1, premiumPref("isPremium"))
        assertTrue(activity.shown(R.id.adLayout))
    }

    @Test
    fun ownedPurchasesAreRestoredAtConnection() {
        controller.destroy()
        BillingClient.grantPurchase("premium_12month")
        // launchAppKeepingPurchases resets none of PremiumStoreFragment's statics, so this flag is
        // cleared by hand; purchased is still false from launchApp.
        PremiumStoreFragment.billingConnecting = false
        val restored = launchAppKeepingPurchases().get()
        idle()
        assertTrue(PremiumStoreFragment.purchased)
        // The default is 0 here, so only a written 1 passes.
        assertEquals(1, restored.getSharedPreferences("PremiumMain", 0).getInt("isPremium", 0))
    }

    @Test
    fun aPremiumUserAskingForPremiumGetsTheThankYou() {
        idle()
        // With rewardUnlocked set, a click on item 2 must show the purchaseuser message.
        PremiumStoreFragment.rewardUnlocked = true
        activity.findViewById<View>(R.id.item2button)!!.performClick()
        assertEquals(activity.getString(R.string.purchaseuser), activity.snackbarText())
    }

    @Test
    fun promoCodeAndClearIcon() {
        val promo = activity.findViewById<TextInputEditText>(R.id.promoCode)!!
        val layout = activity.findViewById<TextInputLayout>(R.id.promoLayout)!!
        assertFalse(layout.isEndIconVisible)
        promo.setText("cris")
        assertTrue(layout.isEndIconVisible)
        layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertEquals("", promo.text.toString())
        assertFalse(layout.isEndIconVisible)
        promo.setText("crispy")
        assertTrue(PremiumStoreFragment.premiumActive)
        assertEquals(1, premiumPref("isPromocode"))
        assertFalse(promo.isShown)
    }

    @Test
    fun aFailedBillingResultOrAnIcecreamChangeNothing() {
        val handler = activity.uiState.purchasesListener
        // Code 6 (ERROR) is refused even for a premium product, and OK with the non-premium
        // icecream1 changes nothing either; only OK with premium_3month counts.
        handler.handlePurchases(BillingResult.newBuilder().setResponseCode(6).build(), listOf(purchase("premium_1month")))
        assertFalse(PremiumStoreFragment.purchased)
        handler.handlePurchases(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase("icecream1")))
        assertFalse(PremiumStoreFragment.purchased)
        assertEquals(-1, premiumPref("isPremium"))
        handler.handlePurchases(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase("premium_3month")))
        assertTrue(PremiumStoreFragment.purchased)
    }
}
