/*
 * Points BaseAdFragment.lottoBaseUrl at a LottoServer running locally, runs the startup
 * initializers, launches the app and prints the shown text after each step. Time between steps is
 * simulated with idle, except while the draw is awaited from the server.
 */
package com.crispysoft.travel.cambodia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.lotto.BaseAdFragment
import lottoserver.LottoServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric as Android starts it, against the lotto stand-in server on this
 * machine, and prints what its screen shows: at start, after the splash, and with the lotto draw card.
 * Run by the README's start command (its main), not by `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    /**
     * Walks the tree depth first and stops at any view that is not shown, skipping its children
     * too. Non-empty text prints on one line, with each newline replaced by a slash.
     */
    private fun screen(title: String, view: View) {
        println("== $title")
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) println("  " + v.text.toString().replace("\n", " / "))
            if (v.id == R.id.brandLogo) println("  [brand logo]")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    @Test
    fun start() {
        // The server is started with 0, and the port it bound is read back from its address.
        val server = LottoServer.start(0)
        BaseAdFragment.lottoBaseUrl = "http://127.0.0.1:${server.address.port}/"
        // Runs the androidx.startup initializers from the manifest before the activity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = launchApp().get()
        val root = activity.window.decorView
        screen("start", root)
        idle(2000)
        screen("after the splash and its app-open ad", root)
        activity.pick(R.id.add_menu1)
        screen("menu: premium store", root)
        activity.pick(R.id.add_menu_lotto)
        activity.findViewById<View>(R.id.lottoPrizeButton)!!.performClick()
        // Runs up to 50 rounds of a 100 ms real sleep followed by an idle, about 5 s at most,
        // until lotto1num shows; the card is printed whether or not it did.
        repeat(50) { if (!activity.shown(R.id.lotto1num)) { Thread.sleep(100); idle() } }
        screen("menu: lotto, this week's draw", root)
        server.stop(0)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Runs this class through JUnitCore, prints each failure's trace, and exits with 1 on
            // any failure and 0 otherwise.
            val result = JUnitCore.runClasses(Launch::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
