/*
 * Help screen that queues the howToPlay request on launch and hands itself to HowToPlayCallback.
 * linkUrl is a plain field through @JvmField, so the callback can store the video link that the
 * button opens.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.HowToPlayCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/** Shows the how-to-play text (HowToPlayCallback loads it into webView) and opens its video link. */
class howtoplay : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog
    lateinit var webView: WebView
    lateinit var linkButton: Button
    lateinit var mainLayout: RelativeLayout
    lateinit var imgback: ImageView
    @JvmField var linkUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_howtoplay)
        mainLayout = findViewById(R.id.mainrelay)
        webView = findViewById(R.id.webView)
        linkButton = findViewById(R.id.btnlink)
        imgback = findViewById(R.id.imgback)
        imgback.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The link is known only after the reply has set linkUrl.
        linkButton.setOnClickListener {
            // isNullOrEmpty covers both the initial empty value and a null the reply may store, so
            // Uri.parse never receives either.
            if (!linkUrl.isNullOrEmpty()) {
                // ACTION_VIEW lets the system pick an app for the URI. If no app handles it,
                // startActivity throws ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
            }
        }

        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()

        // Offline, no request is sent, so linkUrl stays empty and the button does nothing.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val obj = JsonObject()
            obj.addProperty("app_key", "YOUR_APP_KEY")
            ApiClient.BidApi.howToPlay(obj).enqueue(HowToPlayCallback(this))
        } else {
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
