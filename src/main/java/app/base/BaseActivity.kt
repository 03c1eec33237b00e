/*
 * Shared activity base that turns an earned rewarded-ad reward into unlocked premium and refreshes
 * the ad layout of every store fragment attached at that moment.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity
import app.lotto.PremiumStoreFragment
import com.google.android.gms.ads.OnUserEarnedRewardListener

/**
 * Base of the app's activities. It takes the rewarded ad's reward: premium is unlocked and the
 * ads hide.
 */
open class BaseActivity : AppCompatActivity(), OnUserEarnedRewardListener {
    override fun onUserEarnedReward(amount: Int) {
        PremiumStoreFragment.rewardUnlocked = true
        // The reward amount is not used, and rewardUnlocked is static, so a store fragment added
        // later can still read it.
        supportFragmentManager.fragments.filterIsInstance<PremiumStoreFragment>().forEach { it.updateAdLayout() }
    }
}
