/*
 * Shows the page named by the url extra in a full-screen WebView under the title extra, with
 * JavaScript on only when the javaScript extra is true.
 */
package com.crispysoft.travel.cambodia

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a web page inside the app under the given title; JavaScript only where it is asked for.
 */
class WebPageActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = intent.getBooleanExtra("javaScript", false)
        setContentView(webView)
        // Without a url extra it returns early and leaves an empty WebView under the title.
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }
}
