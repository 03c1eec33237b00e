/*
 * Runs the premium store and the app's ad screens, and keeps the premium state for the whole
 * process. The companion object holds the premium flags that isPremium() combines, and the one
 * BillingClient that every instance shares. startBillingConnection builds that client, sends owned
 * subscriptions to historyListener and fills productDetailsList in fixed slots, which
 * purchaseProduct and getPurchaseTitle then read by index. updateAdLayout uses isPremium(), the
 * network state and the orientation to choose which banner containers show. The ending popup and
 * refreshLayout share the layoutReady flag. billingClient is lateinit, so startBillingConnection
 * must run before purchaseProduct or handlePurchase touch it.
 */
package app.lotto

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.activity.OnBackPressedCallback
import androidx.transition.TransitionManager
import billing.PurchaseHistoryListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import textfield.ClearTextIconDelegate
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

class PremiumStoreFragment : BaseAdFragment() {
	/**
	 * State in the companion is static and shared by every fragment instance. Reading
	 * billingClient before startBillingConnection has assigned it throws
	 * UninitializedPropertyAccessException.
	 */
	companion object BrandLogoHelper {
		/**
		 * handlePurchase sets this only for products whose id does not contain "icecream".
		 */
		@JvmField var purchased: Boolean = false;
		var rewardUnlocked: Boolean = false;
		@JvmField var premiumActive: Boolean = false;
		lateinit var billingClient: BillingClient;
		/**
		 * Keeps startBillingConnection from building a second client while one exists;
		 * onBillingServiceDisconnected clears it so the next call reconnects.
		 */
		var billingConnecting: Boolean = false;

		/**
		 * Any one flag is enough, so rewardUnlocked alone makes the user premium.
		 */
		fun isPremium(): Boolean = (purchased || rewardUnlocked || premiumActive)
		/**
		 * Looks the views up on every call and does nothing when brandLogo is not in the current
		 * layout; brandMain and brandProgress may be absent without harm.
		 */
		fun showBrandLogo(acti: Activity, show: Boolean) {
			val view = acti.findViewById<FrameLayout?>(R.id.brandMain)
			val brandLogo = acti.findViewById<ImageView>(R.id.brandLogo)
			val brandProgress = acti.findViewById<LinearProgressIndicator>(R.id.brandProgress)
			if(brandLogo != null) {
				if(show) {
					// Glide.with on the application context ties this load to the application's
					// lifecycle rather than the activity's.
					Glide.with(acti.applicationContext)
						.load(R.raw.crispysoftlogo2)
						.into(brandLogo)
					brandLogo.visibility = View.VISIBLE
					view?.visibility = View.VISIBLE
					brandProgress?.visibility = View.VISIBLE
					lastBrandLogoTime = Date().time
				} else {
					lastBrandLogoTime = 0L
					brandLogo.visibility = View.GONE
					view?.visibility = View.GONE
				}
			}
		}
		/**
		 * Epoch milliseconds when the logo was last shown, or 0 while it is hidden.
		 */
		var lastBrandLogoTime = 0L
	}
	@JvmField var adsEnabled = false;
	@JvmField var adsLoaded = false;
	/**
	 * updateAdLayout resets this to false whenever it rebuilds the ending AdView.
	 */
	@JvmField var endingAdReady = false;
	@JvmField var bannerAdView: AdView? = null;
	@JvmField var bannerAdViewLandscape: AdView? = null;
	@JvmField var endingAdView: AdView? = null;
	@JvmField var rewardedAd: RewardedAd? = null;
	var adLoader: InterstitialAd? = null;
	/**
	 * The orientation that getAdSize last computed a size for; updateAdLayout rebuilds the ending
	 * ad when this differs from landscape.
	 */
	var adSizeLandscape: Boolean = false;
	var autoConnect: Boolean = true;
	var icecreamEnabled: Boolean = false;
	var purchasedPackage: String = "";
	var purchasedProduct: String = "";
	val placeholder = Placeholder();
	/**
	 * Time of the last interstitial request; showInterstitial uses it to space requests.
	 */
	@JvmField var lastAdTime = 0L;
	@JvmField var adRetryCount = 0;
	@JvmField var layoutReady = false;
	/**
	 * Indexed by fixed slot, for example slot 2 for premium_3month. It is empty before the first
	 * product query and has 20 entries afterwards, with null in each slot whose product was not
	 * returned.
	 */
	val productDetailsList: ArrayList<ProductDetails?> = ArrayList()
	/**
	 * Registered with the BillingClient builder as the purchases-updated listener.
	 */
	val purchasesListener: MultiCallbackHandler = MultiCallbackHandler(this)
	/**
	 * Receives the result of the subscription query made once billing setup succeeds.
	 */
	val historyListener = PurchaseHistoryListener(this)
	private val symbols = mutableListOf<StyledText>()
	private val styles = mutableListOf<StyledText>()
	private val president = mutableListOf<StyledText>()
	private val histories = mutableListOf<StyledText>()
	class Placeholder
	/**
	 * Requires the activity's views to exist already, because every lookup goes through acti and
	 * most casts are non-null.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each item button is given its position in ITEM_BUTTONS.
		for ((i, id) in CambodiaActivity.ITEM_BUTTONS.withIndex()) {
			acti.findViewById<MaterialButton>(id).setOnClickListener(IndexClickListener(this, i))
		}
		val promoCode = acti.findViewById<TextInputEditText>(R.id.promoCode)
		promoCode.addTextChangedListener(PromoCodeWatcher(this, promoCode))
		ClearTextIconDelegate(acti.findViewById(R.id.promoLayout))
		acti.findViewById<View>(R.id.rewardButton).setOnClickListener(ActionClickListener(1, this))
		acti.findViewById<View>(R.id.moreAppsButton).setOnClickListener(ActionClickListener(0, this))
		acti.findViewById<View>(R.id.endingCancelButton).setOnClickListener(BackPressClickListener(this))
		acti.findViewById<View>(R.id.endingExitButton).setOnClickListener(CloseClickListener(this))
		acti.findViewById<View>(R.id.endingRateButton).setOnClickListener {
			acti.findViewById<View>(R.id.ratingPopup).visibility = View.VISIBLE
		}
		// Ref.ObjectRef boxes let the listener classes hold a view reference.
		val rateBar = Ref.ObjectRef<RatingBar>().apply { element = acti.findViewById(R.id.ratingBar) }
		acti.findViewById<View>(R.id.rateSendButton).setOnClickListener(RatingClickListener(rateBar, this))
		val lottoPanel = acti.findViewById<View>(R.id.lottoPanel)
		acti.findViewById<View>(R.id.lottoPrizeButton).setOnClickListener(LottoPrizeClickListener(lottoPanel, this))
		// The banner AdViews are created in code and added to their containers. Their global
		// layout listeners get the containers so work can continue once the containers are laid
		// out.
		if (bannerAdView == null) {
			val adLayout = acti.findViewById<LinearLayout>(R.id.adLayout)
			bannerAdView = AdView(acti)
			adLayout.addView(bannerAdView)
			adLayout.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(adLayout, this))
			val adEndingLayout = acti.findViewById<LinearLayout>(R.id.adEndingView)
			endingAdView = AdView(acti)
			adEndingLayout.addView(endingAdView)
			adEndingLayout.viewTreeObserver.addOnGlobalLayoutListener(BannerEndingLayoutListener(this,
				acti.findViewById(R.id.adEndingProgress), Ref.ObjectRef<LinearLayout>().apply { element = adEndingLayout }))
		}
		// Back presses open or close the ending popup instead of leaving. Because the callback is
		// registered with the fragment as its lifecycle owner, it is dropped when the fragment is
		// destroyed.
		backPressedCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() = toggleEndingPopup()
		}
		requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
	}
	/** Opens the exit popup, or closes it when it is open. */
	fun toggleEndingPopup() {
		// Closing the popup hands off to refreshLayout, which acts only while layoutReady is
		// false.
		val endingPopup = acti.findViewById<LinearLayout>(R.id.endingPopup)
		if (endingPopup.visibility == View.VISIBLE) {
			endingPopup.visibility = View.GONE
			refreshLayout()
			return
		}
		// While layoutReady is true, refreshLayout does nothing.
		layoutReady = true
		val buttons = listOf(R.id.endingExitButton, R.id.endingCancelButton, R.id.endingRateButton, R.id.moreAppsButton)
			.map { acti.findViewById<View>(it) }
		// The four buttons stay hidden until ShowButtonsRunnable runs one second later.
		buttons.forEach { it.visibility = View.GONE }
		acti.findViewById<View>(R.id.endingBack).visibility = View.VISIBLE
		endingPopup.visibility = View.VISIBLE
		hideAdLayouts()
		val handler = Handler(Looper.getMainLooper())
		// The casts need moreAppsButton to be a FloatingActionButton and the other three to be
		// MaterialButtons; any other type throws ClassCastException.
		handler.postDelayed(ShowButtonsRunnable(Ref.ObjectRef<LinearLayout>().apply { element = endingPopup },
			buttons[0] as MaterialButton, buttons[1] as MaterialButton, buttons[2] as MaterialButton,
			buttons[3] as FloatingActionButton), 1000)
		handler.postDelayed(ClearBusyFlagRunnable(this), 500)
	}
	/**
	 * Animates the change, hides the back image and the rating popup, and, for non-premium users
	 * only, also hides the ending popup and lays the ads out again.
	 */
	override fun refreshLayout() {
		if(!layoutReady) {
			val rootView = (acti.window.decorView.rootView as ViewGroup);
			TransitionManager.beginDelayedTransition(rootView, null);
			val endingBack = acti.findViewById<ImageView?>(R.id.endingBack)
			val ratingPopup = acti.findViewById<LinearLayout?>(R.id.ratingPopup)
			endingBack?.visibility = View.GONE;
			ratingPopup?.visibility = View.GONE;
			if(!BrandLogoHelper.isPremium()) {
				val endingPopup = acti.findViewById<LinearLayout?>(R.id.endingPopup)
				endingPopup?.visibility = View.GONE;
				updateAdLayout()
			}
		}
	}

	/**
	 * Allows at most one request every 65 seconds. For example, with lastAdTime at 0 the first
	 * call loads an ad, and a second call 30 seconds later is skipped.
	 */
	override fun showInterstitial() {
		if(!BrandLogoHelper.isPremium()) {
			if(Date().time - lastAdTime > 65000L) {
				// The timestamp is set before the load, so a failed load still counts toward the
				// 65-second gap.
				lastAdTime = Date().time;
				// The brand logo is shown as an overlay while the interstitial loads.
				PremiumStoreFragment.BrandLogoHelper.showBrandLogo(acti, true);
				val adRequest = AdRequest(AdRequest.Builder());
				InterstitialAd.load(acti, acti.getString(R.string.nextedUnitID1), adRequest, AdLoadCallback(this));
				lastAdTime = Date().time
			}
		}
	}
	/**
	 * item is a slot index into productDetailsList. If the index is out of range, the slot is null
	 * or no offer token exists, nothing happens.
	 */
	fun purchaseProduct(item: Int) {
		if (isPurchaseDone()) return
		// A premium user can start a purchase only for an icecream product; any other product
		// shows the thank-you snackbar instead.
		if(BrandLogoHelper.isPremium()) {
			if(productDetailsList.size > item) {
				val product = productDetailsList[item]
				if(product != null && product.productId != null) {
					// 아이스크림 상품이 아니면 이미 프리미엄이므로 구매 대신 안내만 띄운다
					if(!product.productId.startsWith("icecream")) {
						showThankYouSnackbar()
						return
					}
				}
			}
		}
		if(productDetailsList.size > item) {
			if(productDetailsList[item] != null && productDetailsList[item]!!.subscriptionOfferDetails != null) {
				// Only the first subscription offer of the product is used.
				val offerToken =
					productDetailsList[item]!!.subscriptionOfferDetails!![0]?.offerToken
				if (offerToken != null) {
					val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
						.setProductDetails(productDetailsList[item]!!)
						.setOfferToken(offerToken)
						.build();
					val billingParams = BillingFlowParams.newBuilder()
						.setProductDetailsParamsList(listOf(productDetailsParams))
						.build()
					billingClient.launchBillingFlow(acti, billingParams)
				}
			}
		}
	}
	/**
	 * Shows the rewarded ad as soon as it loads, unless the user became premium in the meantime.
	 * acti must implement OnUserEarnedRewardListener, or the cast throws ClassCastException.
	 */
	fun loadRewardedAd() {
		RewardedAd.load(acti, acti.getString(R.string.rewardUnitID1), AdRequest(AdRequest.Builder()), object : RewardedAdLoadCallback() {
			override fun onAdFailedToLoad(loadAdError: LoadAdError) {
				// A failed load clears rewardedAd and hides the brand logo overlay.
				rewardedAd = null;
				PremiumStoreFragment.BrandLogoHelper.showBrandLogo(acti, false);
			}
			override fun onAdLoaded(newAd: RewardedAd) {
				PremiumStoreFragment.BrandLogoHelper.showBrandLogo(acti, false);
				rewardedAd = newAd
				rewardedAd!!.setFullScreenContentCallback(AdStateCallback2(this@PremiumStoreFragment));
				if (PremiumStoreFragment.BrandLogoHelper.isPremium()) {
					showThankYouSnackbar();
				} else if (rewardedAd!= null) rewardedAd!!.show(acti, acti as OnUserEarnedRewardListener);
			}
		})
	}
	// 셀룰러나 와이파이로 연결된 경우만 연결된 것으로 본다
	private fun isNetworkConnected(context: Context): Boolean {
		// Below API 23 the device is always treated as connected. A network that has only Ethernet
		// or another transport counts as offline, so ads are hidden on it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
			if (networkCapabilities == null) return false
			return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
				networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
		}
		return true
	}
	/**
	 * Hides every ad view when the user is premium or offline. Otherwise it shows either the
	 * portrait or the landscape banners and rebuilds the ending ad if the orientation changed.
	 * Last, it hides the banners again if the ending popup is open.
	 */
	fun updateAdLayout() {
		val decorView = (acti.window.decorView.rootView as ViewGroup)
		TransitionManager.beginDelayedTransition(decorView, null)
		val adLayout = acti.findViewById<View>(R.id.adLayout) as LinearLayout;
		val mainBannerAds = acti.findViewById<View>(R.id.mainBannerAds) as LinearLayout
		val mainBannerAdsLandscape = acti.findViewById<LinearLayout>(R.id.mainBannerAdsLandscape);
		var adLayoutLandscape = acti.findViewById<View>(R.id.adLayoutLandscape)
		if (PremiumStoreFragment.BrandLogoHelper.isPremium() || !isNetworkConnected(acti)) {
			adLayout.visibility = View.GONE;
			mainBannerAds.visibility = View.GONE
			mainBannerAdsLandscape?.visibility = View.GONE;
			adLayoutLandscape?.visibility = View.GONE;
			bannerAdView?.visibility = View.GONE;
			bannerAdViewLandscape?.visibility = View.GONE;
			endingAdView?.visibility = View.GONE;
			PremiumStoreFragment.BrandLogoHelper.showBrandLogo(acti, false);
		} else {
			// 광고 크기의 방향이 바뀌었으면 종료 광고 뷰를 다시 만든다
			if(adSizeLandscape != landscape) {
				val adEndingLayout = acti.findViewById<LinearLayout>(R.id.adEndingView)
				if(endingAdView != null) {
					val adEnding = acti.findViewById<CircularProgressIndicator>(R.id.adEndingProgress)
					adEnding.visibility = View.VISIBLE
					adEndingLayout.removeView(endingAdView!!);
					endingAdView?.destroy();
					endingAdView = AdView(acti);
					adEndingLayout.addView(endingAdView!!);
					endingAdReady = false
					// Converts the ad size from dp to pixels with rounding. At density 2.0,
					// landscape 300x250 becomes 600x500 px and portrait 300x350 becomes 600x700.
					// getAdSize also updates adSizeLandscape, so the next call compares against
					// the current orientation.
					val metrics = acti.resources.displayMetrics;
					val scale = metrics.density
					if(adEndingLayout.layoutParams != null) {
						adEndingLayout.layoutParams.width = (getAdSize().width * scale + 0.5f).toInt();
					}
					if(adEndingLayout.layoutParams != null) {
						adEndingLayout.layoutParams.height = (getAdSize().height * scale + 0.5f).toInt();
					}
					// The new AdView needs its own layout listener, because the old one was tied
					// to the AdView that was destroyed.
					adEndingLayout.viewTreeObserver.addOnGlobalLayoutListener(BannerEndingLayoutListener(this@PremiumStoreFragment, adEnding, Ref.ObjectRef<LinearLayout>().apply { element = adEndingLayout }))
				}
			}
			endingAdView?.visibility = View.VISIBLE;
			if (landscape) {
				// The landscape banner is created only once, and never while the activity is
				// locked to portrait. LandscapeAdListener keeps the field set after a failed load,
				// so a failure does not cause it to be recreated here.
				if (bannerAdViewLandscape == null && acti.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					if(adLayoutLandscape != null) {
						bannerAdViewLandscape = AdView(acti)
						(adLayoutLandscape as LinearLayout).addView(bannerAdViewLandscape)
						(adLayoutLandscape as LinearLayout).viewTreeObserver.addOnGlobalLayoutListener(
							LandscapeBannerLayoutListener(this@PremiumStoreFragment, Ref.ObjectRef<View>().apply { element = adLayoutLandscape })
						)
					}
				}
				adLayoutLandscape?.visibility = View.VISIBLE;
				bannerAdViewLandscape?.visibility = View.VISIBLE;
				mainBannerAdsLandscape?.visibility = View.VISIBLE;
				adLayout.visibility = View.GONE;
				mainBannerAds.visibility = View.GONE;
				bannerAdView?.visibility = View.GONE
			} else {
				adLayoutLandscape?.visibility = View.GONE;
				bannerAdViewLandscape?.visibility = View.GONE;
				mainBannerAdsLandscape?.visibility = View.GONE
				adLayout.visibility = View.VISIBLE;
				mainBannerAds.visibility = View.VISIBLE;
				bannerAdView?.visibility = View.VISIBLE;
			}
		}
		// Runs after both branches, so an open ending popup is never covered by banners.
		if ((acti.findViewById<View>(R.id.endingPopup) as LinearLayout).visibility == View.VISIBLE) {
			hideAdLayouts()
		}
	}
	/**
	 * The landscape views are hidden only when the activity is not locked to portrait.
	 */
	fun hideAdLayouts() {
		val adLayout = acti.findViewById<LinearLayout>(R.id.adLayout);
		bannerAdView?.visibility = View.GONE
		if(acti.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			bannerAdViewLandscape?.visibility = View.GONE;
			var adLayoutLandscape = acti.findViewById<LinearLayout?>(R.id.adLayoutLandscape);
			adLayoutLandscape?.visibility = View.GONE;
		}
		adLayout.visibility = View.GONE;
	}
	/**
	 * Hides the splash views and marks the brand screen gone before working out the ad layout
	 * again.
	 */
	fun hideBrandScreen() {
		acti.findViewById<ImageView>(R.id.brandLogo).visibility = View.GONE
		acti.findViewById<FrameLayout>(R.id.brandMain).visibility = View.GONE
		appManager?.brandShowing = false
		updateAdLayout()
	}
	/**
	 * Besides returning the size, records which orientation was used in adSizeLandscape.
	 */
	fun getAdSize(): AdSize {
		return if (landscape) {
			adSizeLandscape = true;
			AdSize(300, 250);
		} else {
			adSizeLandscape = false;
			AdSize(300, 350);
		}
	}
	/**
	 * Returns a fixed string once the purchase is done, and "" for an out-of-range slot. For
	 * example, a title "Premium (Store)" priced at "$1.99" becomes "Premium " followed by a
	 * newline and "$1.99".
	 */
	fun getPurchaseTitle(item: Int): String {
		var title = "";

		if (isPurchaseDone()) {
			return acti.getString(R.string.purchasetitle_one)
		} else {
			if (productDetailsList.size > item) {
				title =
					productDetailsList[item]?.title.toString()
			} else {
				return ""
			}
		}
		val titleLength: Int = title.length
		// Cuts the title at the first '(' and keeps everything before it; a title without '(' is
		// kept whole.
		for (i in 0 until titleLength) {
			if (title[i] == '(') {
				title = title.substring(0, i)
				break
			}
		}
		// The adreward product and a finished purchase get no price line.
		if (isPurchaseDone() || (if(productDetailsList.size > item) productDetailsList[item]?.productId == "adreward" else false)) {
		} else if (productDetailsList[item]?.subscriptionOfferDetails!!.size > 0 && productDetailsList[item]?.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.size > 0) {
			title += "\n"
			title += productDetailsList[item]?.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice.toString()
		}
		return title
	}
	/**
	 * Returns a fixed string once the purchase is done, and "" when the slot index is out of
	 * range.
	 */
	fun getPurchaseDescription(item: Int): String {
		return if (isPurchaseDone()) {
			acti.getString(R.string.purchasedescription_one)
		} else {
			if (productDetailsList.size > item) {
				val description = productDetailsList[item]?.description.toString()
				description.substring(1, description.length)
			} else {
				""
			}
		}
	}
	/**
	 * Hides all five item buttons and their labels.
	 */
	fun hideProductViews() {
		val item0text = acti.findViewById<View>(R.id.item0button) as MaterialButton
		val item1text = acti.findViewById<View>(R.id.item1button) as MaterialButton
		val item2text = acti.findViewById<View>(R.id.item2button) as MaterialButton
		val item3text = acti.findViewById<View>(R.id.item3button) as MaterialButton
		val item4text = acti.findViewById<View>(R.id.item4button) as MaterialButton
		val item0title = acti.findViewById<View>(R.id.item0text) as MaterialTextView
		val item1title = acti.findViewById<View>(R.id.item1text) as MaterialTextView
		val item2title = acti.findViewById<View>(R.id.item2text) as MaterialTextView
		val item3title = acti.findViewById<View>(R.id.item3text) as MaterialTextView
		val item4title = acti.findViewById<View>(R.id.item4text) as MaterialTextView
		item0text.visibility = View.GONE
		item1text.visibility = View.GONE
		item2text.visibility = View.GONE
		item3text.visibility = View.GONE
		item4text.visibility = View.GONE
		item0title.visibility = View.GONE
		item1title.visibility = View.GONE
		item2title.visibility = View.GONE
		item3title.visibility = View.GONE
		item4title.visibility = View.GONE
	}
	/**
	 * Acts only on purchases in the PURCHASED state, so pending purchases are ignored. It
	 * acknowledges the purchase if needed and records only the first product of the purchase.
	 */
	fun handlePurchase(purchase: Purchase) {
		if (isPurchaseDone()) return
		if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
			if (!purchase.isAcknowledged) {
				val acknowledgePurchaseParams =
					AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(purchase.purchaseToken)
						.build()
				// The acknowledge result is not used.
				billingClient.acknowledgePurchase(acknowledgePurchaseParams) { }
			}
			purchasedPackage = purchase.packageName
			if (purchase.products.size > 0) {
				purchasedProduct = purchase.products[0]
			}
			if (!PremiumStoreFragment.purchased) {
				// Icecream products never set the purchased flag.
				if(!purchasedProduct.contains("icecream")) {
					PremiumStoreFragment.purchased = true;
				}
			}
		}
	}
	fun showThankYouSnackbar() {
		// Each StyledText records the offset where its text starts in builder, so that offset is
		// taken before the text is appended.
		val spans = ArrayList<StyledText>()
		val builder = StringBuilder()
		// This entry has empty text, so its span covers zero characters.
		spans.add(StyledText(builder.length, "", *arrayOf<CharacterStyle>(ForegroundColorSpan(Color.BLACK))))
		builder.append("")
		val purchaseUser = acti.getString(R.string.purchaseuser)
		// Shows the purchaseuser string at 1.5 times the normal size.
		spans.add(StyledText(builder.length, purchaseUser, *arrayOf<CharacterStyle>(RelativeSizeSpan(1.5f))))
		builder.append(purchaseUser)
		val message = SpannableStringBuilder(builder.toString())
		for (span in spans) {
			for (style in span.styles) {
				// INCLUSIVE_EXCLUSIVE means text inserted at the start of a span takes its style,
				// but text inserted at its end does not.
				message.setSpan(style, span.start, span.start + span.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			}
		}
		val snackbar: Snackbar = Snackbar.make(
			acti,
			acti.window.decorView.rootView,
			message,
			Snackbar.LENGTH_LONG
		)
		// Anchors the snackbar above the view with anchorViewId so that view does not cover it.
		snackbar.setAnchorView(acti.findViewById<View>(anchorViewId))
		snackbar.show()
	}
	/**
	 * Returns at once if the purchase is done or a client already exists. billingConnecting stays
	 * true after a successful setup, so later calls do nothing until the service disconnects.
	 */
	fun startBillingConnection() {
		if(isPurchaseDone()) return
		val purchaseHandler = this
		if (!billingConnecting) {
			billingConnecting = true;
			billingClient = BillingClient
				.newBuilder(acti)
				.setListener(purchasesListener)
				.enablePendingPurchases()
				.build();
			billingClient.startConnection(object : BillingClientStateListener {
				override fun onBillingSetupFinished(billingResult: BillingResult) {
					if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
						// Owned subscriptions are queried before the isPurchaseDone check below,
						// so historyListener still gets them.
						billingClient.queryPurchasesAsync(
							QueryPurchasesParams.newBuilder()
								.setProductType("subs")
								.build(),
							historyListener
						)
						if (isPurchaseDone()) return
						val skuList: MutableList<String> = listOf(
							"adreward",
							"premium_1month",
							"premium_3month",
							"premium_12month",
							"whitenoise_premium_1month",
							"whitenoise_premium_3month",
							"whitenoise_premium_12month",
							"subway_premium_1month",
							"subway_premium_3month",
							"subway_premium_12month",
							"realtor_premium_1month",
							"realtor_premium_3month",
							"realtor_premium_12month",
							"studynote_1month",
							"studynote_3month",
							"studynote_1year"
						).toMutableList()
						// Adds icecream0 through icecream9 only when icecreamEnabled is set.
						if(icecreamEnabled) {
							for (i in 0 until 10) {
								skuList.add("icecream" + i)
							}
						}
						val params = QueryProductDetailsParams.newBuilder()
							.setProductList(
								skuList.map { product ->
									QueryProductDetailsParams.Product.newBuilder()
										.setProductType("subs")
										.setProductId(product)
										.build()
								}
							)
							.build()
						// There are 20 slots: 0 to 15 for the fixed ids and 16 to 19 for icecream.
						// The check 16 + i < 20 means only icecream0 to icecream3 get a slot, and
						// icecream4 to icecream9 are dropped.
						var detailsList = ArrayList<ProductDetails?>()
						for (i in 0 until 20) {
							detailsList.add(null)
						}
						billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
							for (prodetail in productDetailsList) {
								// Products other than subscriptions are skipped, and any id that
								// is not listed keeps its slot null.
								if (prodetail.productType == "subs") {
									if (prodetail.productId == "adreward") {
										detailsList[0] = prodetail;
									} else if (prodetail.productId == "premium_1month") {
										detailsList[1] = prodetail
									} else if (prodetail.productId == "premium_3month") {
										detailsList[2] = prodetail
									} else if (prodetail.productId == "premium_12month") {
										detailsList[3] = prodetail
									} else if (prodetail.productId == "whitenoise_premium_1month") {
										detailsList[4] = prodetail
									} else if (prodetail.productId == "whitenoise_premium_3month") {
										detailsList[5] = prodetail
									} else if (prodetail.productId == "whitenoise_premium_12month") {
										detailsList[6] = prodetail
									} else if (prodetail.productId == "subway_premium_1month") {
										detailsList[7] = prodetail
									} else if (prodetail.productId == "subway_premium_3month") {
										detailsList[8] = prodetail
									} else if (prodetail.productId == "subway_premium_12month") {
										detailsList[9] = prodetail
									} else if (prodetail.productId == "realtor_premium_1month") {
										detailsList[10] = prodetail
									} else if (prodetail.productId == "realtor_premium_3month") {
										detailsList[11] = prodetail
									} else if (prodetail.productId == "realtor_premium_12month") {
										detailsList[12] = prodetail
									} else if (prodetail.productId == "studynote_1month") {
										detailsList[13] = prodetail
									} else if (prodetail.productId == "studynote_3month") {
										detailsList[14] = prodetail
									} else if (prodetail.productId == "studynote_1year") {
										detailsList[15] = prodetail
									} else {
										for (i in 0 until 10) {
											if (prodetail.productId == "icecream" + i && 16 + i < detailsList.size) {
												detailsList[16 + i] =
													prodetail
											}
										}
									}
								}
							}
							// The shared list is replaced in one step after all slots are filled.
							purchaseHandler.productDetailsList.clear()
							purchaseHandler.productDetailsList.addAll(detailsList)
						}
					}
				}

				// Clearing the flag lets the next startBillingConnection build a new client.
				override fun onBillingServiceDisconnected() {
					billingConnecting = false
				}
			})
		}
	}
	fun setPremiumState(premium: Boolean) {
		landscape = premium;
		updateAdLayout();
		// The brand identity image is shown only to non-premium users; nothing happens if the
		// layout lacks it.
		val brandIdentity = acti.findViewById<ShapeableImageView>(R.id.brandIdentity)
		if(brandIdentity == null) return
		brandIdentity.visibility = if(!premium) View.VISIBLE else View.GONE
	}

	/**
	 * Whether the ad loads or fails, the container drops the fixed pixel size that updateAdLayout
	 * set, goes back to wrap content, and hides the spinner.
	 */
	class EndingAdListener(
		private val adEndingLayout: LinearLayout,
		private val progress: CircularProgressIndicator
	) : AdListener() {
		override fun onAdFailedToLoad(loadAdError: LoadAdError) {
			if(adEndingLayout.layoutParams != null) {
				adEndingLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
			}
			if(adEndingLayout.layoutParams != null) {
				adEndingLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			}
			progress.visibility = View.GONE
		}

		override fun onAdLoaded() {
			if(adEndingLayout.layoutParams != null) {
				adEndingLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
			}
			if(adEndingLayout.layoutParams != null) {
				adEndingLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			}
			progress.visibility = View.GONE
		}
	}

	/**
	 * On a failed load, the landscape AdView is removed from its container but the field still
	 * holds it. On a successful load, the container's height is set to wrap content and
	 * updateAdLayout runs again to lay out the landscape banner.
	 */
	class LandscapeAdListener(
		private val fragment: PremiumStoreFragment,
		private val adLayoutLandscape: LinearLayout
	) : AdListener() {
		override fun onAdFailedToLoad(loadAdError: LoadAdError) {
			adLayoutLandscape.removeView(fragment.bannerAdViewLandscape)
		}

		override fun onAdLoaded() {
			if(adLayoutLandscape.layoutParams != null) {
				adLayoutLandscape.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			}
			fragment.updateAdLayout()
		}
	}
}
