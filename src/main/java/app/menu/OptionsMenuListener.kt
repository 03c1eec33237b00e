/*
 * Handles taps in a popup options menu by mapping each item id to an action on the host activity
 * or on its uiState. The actions are switching panels, opening web pages, sharing a store link, or
 * launching the open-source licenses screen. Every branch except the panel switches reads its data
 * through uiState and hostActivity(). The terms, privacy and licenses branches set the app
 * manager's pendingSkips to 2 before navigating, which stops the ad manager's next start callbacks
 * from loading or showing an app-open ad.
 */
package app.menu

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.widget.PopupMenu
import app.base.BaseActivity
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.snackbar.Snackbar

class OptionsMenuListener(val activity: CambodiaActivity) : PopupMenu.OnMenuItemClickListener {

    /**
     * Every branch, and any id not listed, ends by returning true, so the click always counts as
     * handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_menu_lotto -> activity.showPanel(2)
            R.id.add_menu_checklist -> {
                val ctx = activity.uiState
                // The third argument is true here but false for the terms and privacy pages; its
                // effect is decided inside showWebPage.
                ctx.showWebPage(
                    ctx.hostActivity().getString(R.string.checklisturl),
                    ctx.hostActivity().getString(R.string.checklist), true
                )
            }
            R.id.add_menu1 -> activity.showPanel(1)
            R.id.add_menu2 -> {
                val ctx = activity.uiState
                // isOneStore() chooses between a link built from the reviewlink_one string and one
                // built from this app's package name; the chosen link is appended to shareMessage
                // below.
                val appLink = if(ctx.isOneStore())
                    "https://onesto.re/" + ctx.hostActivity().getString(R.string.reviewlink_one)
                else
                    "https://play.google.com/store/apps/details?id=" + ctx.hostActivity().applicationContext.packageName
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/html"
                    intent.putExtra("android.intent.extra.TEXT", "${ctx.shareMessage}$appLink")
                    // Pinning the send intent to one package means startActivity throws
                    // ActivityNotFoundException when that app is missing, which sends control to
                    // the clipboard fallback.
                    intent.setPackage("com.kakao.talk")
                    ctx.hostActivity().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // The fallback runs only for a BaseActivity host; any other host gets neither
                    // the notice nor the clipboard copy.
                    if (ctx.hostActivity() is BaseActivity) {
                        val bar = Snackbar.make(
                            ctx.hostActivity(),
                            ctx.hostActivity().window.decorView.rootView,
                            ctx.hostActivity().getString(R.string.copied),
                            Snackbar.LENGTH_LONG
                        )
                        bar.setAnchorView(ctx.hostActivity().findViewById(ctx.anchorViewId))
                        bar.show()
                        val clipboard =
                            ctx.hostActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Copied Text", appLink)
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
            R.id.add_menu6 -> {
                val ctx = activity.uiState
                // Each onStart or onActivityStarted call in CrispyAppManager uses up one skip, so
                // a value of 2 silences the next two such callbacks.
                ctx.appManager?.let { it.pendingSkips = 2 }
                ctx.showWebPage(
                    ctx.hostActivity().getString(R.string.termofserviceurl),
                    ctx.hostActivity().getString(R.string.termofservice), false
                )
            }
            R.id.add_menu7 -> {
                val ctx = activity.uiState
                ctx.appManager?.let { it.pendingSkips = 2 }
                ctx.showWebPage(
                    ctx.hostActivity().getString(R.string.privacypolicyurl),
                    ctx.hostActivity().getString(R.string.privacypolicy), false
                )
            }
            R.id.add_menu7b -> {
                val ctx = activity.uiState
                // The flag is set even on API level 27, where no licenses screen is opened.
                ctx.licensesRequested = true;
                ctx.appManager?.let { it.pendingSkips = 2 }
                // On API level 27 exactly, a notice is shown instead of starting the licenses
                // activity.
                if (Build.VERSION.SDK_INT == 27) {
                    val bar = Snackbar.make(
                        ctx.hostActivity(),
                        ctx.hostActivity().window.decorView.rootView,
                        ":Not available for this OS version.",
                        Snackbar.LENGTH_LONG
                    )
                    bar.setAnchorView(ctx.hostActivity().findViewById(ctx.anchorViewId))
                    bar.show()
                } else {
                    val it = Intent(ctx.hostActivity(), OssLicensesMenuActivity::class.java)
                    it.putExtra("title", ctx.licenseTitle)
                    // setPackage keeps the intent within this app's own package.
                    it.setPackage(ctx.hostActivity().packageName)
                    ctx.hostActivity().startActivity(it)
                }
            }
        }
        return true
    }
}
