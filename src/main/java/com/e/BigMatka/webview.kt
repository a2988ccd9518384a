package com.e.BigMatka

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

/** Shows a game's chart: the twin of webviewwithdrawfunds, loading the "charturl" extra. */
class webview : AppCompatActivity() {
    lateinit var webView: WebView
    lateinit var backImage: ImageView
    /**
     * Holds the text "null" when the extra is missing (see below).
     */
    var chartUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // A missing extra becomes the text "null", as String.valueOf does in webviewwithdrawfunds.
        chartUrl = intent.getStringExtra("charturl").toString()
        backImage = findViewById(R.id.imgback)
        backImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        webView = findViewById(R.id.webView)
        // Uses the same client as webviewwithdrawfunds, so links inside the chart are handled the
        // same way.
        webView.webViewClient = webviewwithdrawfunds.UrlWebViewClient(this)
        webView.loadUrl(chartUrl)
    }
}
