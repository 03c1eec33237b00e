/*
 * Routes a click to one of three actions chosen by mode, with target holding the object that
 * action works on. Mode 0 dismisses a store fragment and opens a seller or developer page link.
 * Mode 1 shows the brand logo and loads a rewarded ad. Any other mode clears a text field and
 * refreshes its clear icon. Each branch casts target without a check, so the target's runtime type
 * must match the mode.
 */
package app.lotto;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import textfield.ClearTextIconDelegate;
import unnamed.CrispyAppManager;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; every other value, negative ones included, falls to
     * the clear-text branch.
     */
    public final int mode;
    /**
     * Cast in onClick by mode: to BaseAdFragment and then PremiumStoreFragment for 0, to
     * PremiumStoreFragment for 1, and to ClearTextIconDelegate for anything else.
     */
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                BaseAdFragment baseAdFragment = (BaseAdFragment) target;
                Intrinsics.checkNotNullParameter(baseAdFragment, "this$0");
                baseAdFragment.dismiss();
                // A mode-0 target must really be a PremiumStoreFragment; otherwise this cast
                // throws ClassCastException after dismiss() has already run.
                PremiumStoreFragment premiumStoreFragment = (PremiumStoreFragment) baseAdFragment;
                CrispyAppManager crispyAppManager = premiumStoreFragment.appManager;
                if (crispyAppManager != null) {
                    // Skipped when appManager is null, and the link below is still opened.
                    crispyAppManager.pendingSkips = 2;
                }
                String str;
                // The link depends on isOneStore(). If it is false, a default developer page is
                // used, and a package name starting with either of the two prefixes below switches
                // it to a second developer page.
                if (baseAdFragment.isOneStore()) {
                    str = "https://m.onestore.co.kr/mobilepoc/web/apps/appsDetail/more/sellerOtherProduct.omp?sellerKey=SELLER_KEY&prodId=PRODUCT_ID&categoryId=DP08";
                } else {
                    String packageName = baseAdFragment.requireContext().getApplicationContext().getPackageName();
                    // Throws NullPointerException before any link is chosen if the package name is
                    // null.
                    Intrinsics.checkNotNullExpressionValue(packageName, "packgeName");
                    str = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
                    if (packageName.startsWith("com.crispysoft.contents.") || packageName.startsWith("com.crispysoft.travel.")) {
                        str = "https://play.google.com/store/apps/developer?id=ExampleStudio";
                    }
                }
                baseAdFragment.openUrl(str);
                return;
            case 1:
                PremiumStoreFragment premiumStoreFragment2 = (PremiumStoreFragment) target;
                Intrinsics.checkNotNullParameter(premiumStoreFragment2, "this$0");
                // The logo is shown on the fragment's activity before the rewarded ad load starts.
                PremiumStoreFragment.BrandLogoHelper.showBrandLogo(premiumStoreFragment2.getActi(), true);
                premiumStoreFragment2.loadRewardedAd();
                return;
            default:
                ClearTextIconDelegate clearTextDelegate = (ClearTextIconDelegate) target;
                EditText editText = clearTextDelegate.editText;
                // When there is no edit text, refreshIconState is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable skips only the clear, and the icon state is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
        }
    }

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
