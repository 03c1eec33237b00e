package app.base

import androidx.appcompat.app.AppCompatActivity
import app.lotto.PremiumStoreFragment

/**
 * Base of the app's activities. It takes the rewarded ad's reward: premium is unlocked and the
 * ads hide.
 */
open class BaseActivity : AppCompatActivity(), z3.m_2 {
    override fun onUserEarnedReward(amount: Int) {
        PremiumStoreFragment.rewardUnlocked = true
        supportFragmentManager.fragments.filterIsInstance<PremiumStoreFragment>().forEach { it.updateAdLayout() }
    }
}
