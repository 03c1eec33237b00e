/*
 * Runs a local lotto server and points lottoBaseUrl at it to check that the draw card shows the
 * server's numbers, bonus and date and then closes again. It also feeds a RatingCardCallback built
 * on the card's views an error response and badly dated responses, then a valid one, to check what
 * each of them changes.
 */
package app.lotto

import android.view.View
import android.widget.TextView
import com.crispysoft.travel.cambodia.CambodiaActivity
import com.crispysoft.travel.cambodia.R
import com.crispysoft.travel.cambodia.idle
import com.crispysoft.travel.cambodia.launchApp
import com.crispysoft.travel.cambodia.pick
import com.crispysoft.travel.cambodia.shown
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonParser
import lottoserver.LottoServer
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LottoTest {
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.
     */
    private val server = LottoServer.start(0)
    /**
     * Ends with a slash, as a Retrofit base URL must.
     */
    private val baseUrl = "http://127.0.0.1:${server.address.port}/"
    private val activity: CambodiaActivity = launchApp().get()

    @After
    fun stop() = server.stop(0)

    /**
     * Views are found by name, lotto1num to lotto7num, with 7 holding the bonus number.
     */
    private fun num(i: Int) = activity.findViewById<MaterialTextView>(activity.resources.getIdentifier("lotto${i}num", "id", activity.packageName))!!
    private fun ball(i: Int) = activity.findViewById<ShapeableImageView>(activity.resources.getIdentifier("lotto${i}img", "id", activity.packageName))!!
    /**
     * The drawable resource id that Robolectric recorded for the ball's image.
     */
    private fun ballArt(i: Int) = shadowOf(ball(i).drawable).createdFromResId

    private fun openDrawCard(url: String) {
        // lottoBaseUrl is static, so each test sets it before opening the card.
        BaseAdFragment.lottoBaseUrl = url
        activity.pick(R.id.add_menu_lotto)
        activity.findViewById<View>(R.id.lottoPrizeButton)!!.performClick()
        // The real HTTP call needs wall-clock time, so this polls up to 50 times, sleeping 50 ms
        // and idling on each pass: about 2.5 s at most.
        repeat(50) { if (!activity.shown(R.id.lotto1num)) { Thread.sleep(50); idle() } }
    }

    @Test
    fun aClickShowsThisWeeksDrawFromTheServerAndCloseGoesBack() {
        openDrawCard(baseUrl)
        assertFalse(activity.shown(R.id.mainLotto))
        assertTrue(activity.shown(R.id.prizeMain))
        // The week label without its suffix is the draw number, used to fetch the same draw
        // straight from the server.
        val week = activity.findViewById<TextView>(R.id.lottoWeek)!!.text.toString().removeSuffix("회")
        val draw = JsonParser.parseString(URL("${baseUrl}common.do?method=getLottoNumber&drwNo=$week").readText()).asJsonObject
        for (i in 1..6) assertEquals(draw["drwtNo$i"].asString, num(i).text.toString())
        assertEquals(draw["bnusNo"].asString, num(7).text.toString())
        // The server's dashed date is split into year, month and day and rebuilt into the expected
        // label.
        val (year, month, day) = draw["drwNoDate"].asString.split("-")
        assertEquals("${year}년 ${month}월 ${day}일 추첨", activity.findViewById<TextView>(R.id.lottoDate)!!.text.toString())

        activity.findViewById<View>(R.id.closePrizeButton)!!.performClick()
        assertFalse(activity.shown(R.id.prizeMain))
        assertTrue(activity.shown(R.id.mainLotto))
    }

    @Test
    fun aNon2xxAnswerOrAShortDateChangesNothing() {
        // The missing/ path makes the server answer outside 2xx, so the card never shows.
        openDrawCard(baseUrl + "missing/")
        assertFalse(activity.shown(R.id.lotto1num))
        val card = RatingCardCallback(ball(1), ball(2), ball(3), ball(4), ball(5), ball(6), ball(7), num(1), num(2), num(3),
            num(4), num(5), num(6), num(7), null, null, null, activity.findViewById(R.id.lottoDate))
        // The call only fills onResponse's parameter and is never executed.
        val call = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(BaseAdFragment.LottoApi::class.java).getLottoNumber(1, "m")
        card.onResponse(call, Response.error(500, ResponseBody.create(null, "")))
        card.onResponse(call, Response.success(BaseAdFragment.DrawResult("2022", 15, 25, 35, 45, 20, 5, 41)))
        // An error status, a date without dashes and a date with a one-digit month are all
        // ignored, so the numbers stay empty.
        card.onResponse(call, Response.success(BaseAdFragment.DrawResult("2022-1-29", 15, 25, 35, 45, 20, 5, 41)))
        assertFalse(activity.shown(R.id.lotto1num))
        assertEquals("", num(1).text.toString())

        card.onResponse(call, Response.success(BaseAdFragment.DrawResult("2022-01-29", 15, 25, 35, 45, 20, 5, 41)))
        // The expected art is circle1 for 15 and 20, circle2 for 25, circle3 for 35, circle4 for
        // 41 and 45, and the plain ball for 5.
        assertEquals(listOf(R.drawable.circle1, R.drawable.circle2, R.drawable.circle3, R.drawable.circle4, R.drawable.circle1,
            R.drawable.ball, R.drawable.circle4), (1..7).map { ballArt(it) })
        assertEquals("41", num(7).text.toString())
    }
}
