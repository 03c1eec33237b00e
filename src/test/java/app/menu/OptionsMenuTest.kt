/*
 * Checks what each options-menu item does, picking items through the pick helper. It covers
 * switching between the lotto and store panels, opening the checklist, terms and privacy pages
 * inside the app, sharing the store link, and opening the licences screen. Robolectric records
 * activity starts instead of performing them, so each check pops the next started intent from the
 * activity's shadow. Terms, privacy and licences are each expected to leave
 * appManager.pendingSkips at 2.
 */
package app.menu

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.WebPageActivity
import com.crispysoft.travel.cambodia.launchApp
import com.crispysoft.travel.cambodia.pick
import com.crispysoft.travel.cambodia.shown
import com.crispysoft.travel.cambodia.snackbarText
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionsMenuTest {
    private val activity: CambodiaActivity = launchApp().get()

    /**
     * The default given to getBooleanExtra is the opposite of the expected value, so a missing
     * javaScript extra fails the check.
     */
    private fun assertWebPage(url: Int, title: Int, javaScript: Boolean) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
        assertEquals(activity.getString(url), intent.getStringExtra("url"))
        assertEquals(activity.getString(title), intent.getStringExtra("title"))
        assertEquals(javaScript, intent.getBooleanExtra("javaScript", !javaScript))
    }

    @Test
    fun panels() {
        activity.pick(R.id.add_menu_lotto)
        assertTrue(activity.shown(R.id.lottoPanel))
        assertFalse(activity.shown(R.id.storePanel))
        activity.pick(R.id.add_menu1)
        assertTrue(activity.shown(R.id.storePanel))
        assertFalse(activity.shown(R.id.lottoPanel))
    }

    @Test
    fun pagesOpenInsideTheAppAndTermsAndPrivacySkipTwoStarts() {
        activity.pick(R.id.add_menu_checklist)
        assertWebPage(R.string.checklisturl, R.string.checklist, true)
        activity.pick(R.id.add_menu6)
        assertWebPage(R.string.termofserviceurl, R.string.termofservice, false)
        assertEquals(2, activity.appManager.pendingSkips)
        // Resets the count so the privacy check proves that item sets it itself, instead of
        // passing on the 2 left by terms.
        activity.appManager.pendingSkips = 0
        activity.pick(R.id.add_menu7)
        assertWebPage(R.string.privacypolicyurl, R.string.privacypolicy, false)
        assertEquals(2, activity.appManager.pendingSkips)
    }

    @Test
    fun shareGoesToKakaoTalkElseTheLinkIsCopied() {
        // The store link is built from the package name, and the shared text is shareMessage
        // followed by it.
        val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
        activity.pick(R.id.add_menu2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.kakao.talk", intent.`package`)
        assertEquals(activity.uiState.shareMessage + link, intent.getStringExtra(Intent.EXTRA_TEXT))

        // From here on, startActivity throws ActivityNotFoundException for intents that no
        // installed activity handles, as with the com.kakao.talk one, so the second share takes
        // the copy path.
        shadowOf(activity.application).checkActivities(true)
        activity.pick(R.id.add_menu2)
        assertEquals(activity.getString(R.string.copied), activity.snackbarText())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun licencesScreenShowsItsTitle() {
        activity.pick(R.id.add_menu7b)
        assertTrue(activity.uiState.licensesRequested)
        assertEquals(2, activity.appManager.pendingSkips)
        val intent = shadowOf(activity).nextStartedActivity
        // The licences activity was only recorded, never started, so it is built here from its
        // intent to read the title.
        val screen = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.licenses), screen.title)
    }
}
