/*
 * Launcher activity that restores the premium flags from preferences, sets up ads and attaches a
 * headless store fragment that drives this activity's views and billing. onResume re-adds that
 * fragment if it was removed, then either applies the premium state or refreshes the layout. The
 * options button opens a popup menu, and showPanel switches between the store and lotto panels.
 */
package com.crispysoft.travel.cambodia

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import app.base.BaseActivity
import app.lotto.EmptyAdListener
import app.lotto.PremiumStoreFragment
import app.menu.OptionsMenuListener
import com.google.android.gms.ads.MobileAds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import unnamed.CrispyAppManager

/**
 * The launcher: the brand splash, the options menu and the panels, with the store fragment
 * working on this activity's views.
 */
class CambodiaActivity : BaseActivity() {
    lateinit var appManager: CrispyAppManager
    lateinit var uiState: PremiumStoreFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cambodia)
        appManager = CrispyAppManager(application)
        val prefs = getSharedPreferences("PremiumMain", 0)
        // A stored 1 turns a flag on; any other value, including the missing-key default 0, leaves
        // it off. Both flags are static, so every store fragment reads the same values.
        PremiumStoreFragment.purchased = prefs.getInt("isPremium", 0) == 1
        PremiumStoreFragment.premiumActive = prefs.getInt("isPromocode", 0) == 1
        // A premium user gets no app-open ad.
        appManager.adsEnabled = !PremiumStoreFragment.isPremium()
        MobileAds.initialize(this, EmptyAdListener())
        uiState = PremiumStoreFragment()
        uiState.appManager = appManager
        // With showsDialog off and no container, the fragment opens no window of its own and works
        // only on this activity's views.
        uiState.showsDialog = false
        // commitNow attaches the fragment at once, so onAttach has set acti before
        // startBillingConnection runs.
        supportFragmentManager.beginTransaction().add(uiState, STORE_TAG).commitNow()
        uiState.startBillingConnection()
        // A new PopupMenu is built on each click and anchored to the pressed button.
        findViewById<View>(R.id.optionsButton)!!.setOnClickListener { button ->
            val popup = PopupMenu(this, button)
            popup.menuInflater.inflate(R.menu.options, popup.menu)
            popup.setOnMenuItemClickListener(OptionsMenuListener(this))
            popup.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The store's "more apps" dismisses the fragment; it comes back with the app.
        if (!uiState.isAdded) supportFragmentManager.beginTransaction().add(uiState, STORE_TAG).commitNow()
        if (PremiumStoreFragment.isPremium()) {
            uiState.setPremiumState(true)
            uiState.hideBrandScreen()
        } else {
            uiState.refreshLayout()
        }
    }

    /** Shows panel [n]: 1 the store, 2 the lotto draw card. */
    fun showPanel(n: Int) {
        findViewById<View>(R.id.storePanel)!!.visibility = if (n == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.lottoPanel)!!.visibility = if (n == 2) View.VISIBLE else View.GONE
        if (n == 1) {
            // Index i pairs the i-th button and text id with the store's product i, so the two
            // lists must keep the same order.
            ITEM_BUTTONS.forEachIndexed { i, id -> findViewById<MaterialButton>(id)!!.text = uiState.getPurchaseTitle(i) }
            ITEM_TEXTS.forEachIndexed { i, id -> findViewById<MaterialTextView>(id)!!.text = uiState.getPurchaseDescription(i) }
            if (uiState.isPurchaseDone()) uiState.hideProductViews()
        }
        // Runs for every n, including values other than 1 and 2, which hide both panels.
        uiState.showInterstitial()
    }

    companion object {
        const val STORE_TAG = "store"
        val ITEM_BUTTONS = listOf(R.id.item0button, R.id.item1button, R.id.item2button, R.id.item3button, R.id.item4button)
        val ITEM_TEXTS = listOf(R.id.item0text, R.id.item1text, R.id.item2text, R.id.item3text, R.id.item4text)
    }
}
