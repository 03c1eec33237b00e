/*
 * Base of the store fragment. onAttach captures the host activity, the orientation, a review
 * manager and two strings, and the helpers below use them to launch URLs and web pages or to
 * finish the host. Each configuration change rechecks the orientation and hands the rebuild to the
 * subclass's refreshLayout, which, like showInterstitial, is the subclass's to supply. The nested
 * Retrofit interface and Gson result class fetch one lotto draw from lottoBaseUrl.
 */
package app.lotto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.WebPageActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.CrispyAppManager

/**
 * Base of the store fragment: the host activity, its ad state and the pages it opens. It works on
 * the activity's views.
 */
abstract class BaseAdFragment : DialogFragment() {
    /**
     * Set in onAttach, so any helper here that touches acti throws if it is called before the
     * fragment is attached.
     */
    lateinit var acti: Activity
    var landscape = false
    @JvmField var appManager: CrispyAppManager? = null
    @JvmField var anchorViewId = R.id.adLayout
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var reviewManager: ReviewManager
    lateinit var backPressedCallback: OnBackPressedCallback
    var shareMessage = ""
    var licensesRequested = false
    var licenseTitle = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        acti = requireActivity()
        landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        reviewManager = ReviewManagerFactory.create(context)
        shareMessage = getString(R.string.sharemessage)
        licenseTitle = getString(R.string.licenses)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Updated before refreshLayout runs, so the subclass lays out for the new orientation.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        refreshLayout()
    }

    fun hostActivity(): Activity = acti

    fun isPurchaseDone(): Boolean = PremiumStoreFragment.purchased

    /**
     * getInstallerPackageName is deprecated, hence the suppression; a null installer simply
     * compares unequal and gives false.
     */
    @Suppress("DEPRECATION")
    fun isOneStore(): Boolean =
        acti.packageManager.getInstallerPackageName(acti.packageName) == ONE_STORE_INSTALLER

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    fun close() = acti.finish()

    fun openUrl(url: String) = acti.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * The extra keys url, title and javaScript are the ones WebPageActivity reads back.
     */
    fun showWebPage(url: String, title: String, javaScript: Boolean) = acti.startActivity(
        Intent(acti, WebPageActivity::class.java)
            .putExtra("url", url).putExtra("title", title).putExtra("javaScript", javaScript)
    )

    abstract fun refreshLayout()

    abstract fun showInterstitial()

    interface LottoApi {
        // Resolved against the Retrofit base URL: getLottoNumber(1, "m") requests common.do with
        // drwNo=1 and method=m as query parameters.
        @GET("common.do")
        fun getLottoNumber(@Query("drwNo") drwNo: Int, @Query("method") method: String): Call<DrawResult>
    }

    /**
     * Gson fills these through the SerializedName keys; drawDate is nullable, and the six draw
     * numbers plus bonusNumber make up one result.
     */
    class DrawResult(
        @SerializedName("drwNoDate") val drawDate: String?,
        @SerializedName("drwtNo1") val number1: Int,
        @SerializedName("drwtNo2") val number2: Int,
        @SerializedName("drwtNo3") val number3: Int,
        @SerializedName("drwtNo4") val number4: Int,
        @SerializedName("drwtNo5") val number5: Int,
        @SerializedName("drwtNo6") val number6: Int,
        @SerializedName("bnusNo") val bonusNumber: Int
    )

    companion object {
        const val ONE_STORE_INSTALLER = "com.skt.skaf.A000Z00040"

        /** The lotto results server; the system property lotto.baseUrl points it elsewhere. */
        @JvmField
        var lottoBaseUrl: String = System.getProperty("lotto.baseUrl", "https://www.dhlottery.co.kr/")
    }
}
