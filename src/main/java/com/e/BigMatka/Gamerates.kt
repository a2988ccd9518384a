/*
 * Activity that requests the game rates on launch and hands itself to GameRatesCallback, which
 * writes them into the lateinit rate views. Every view and pDialog is bound in onCreate before the
 * request is queued, because the callback needs them as soon as the reply arrives. Without a
 * connection, only a Snackbar is shown and the rate views keep the layout's text.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.GameRatesCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/** Shows the game rates; GameRatesCallback fills the seven rate views. */
class Gamerates : AppCompatActivity() {
    lateinit var pDialog: ProgressDialog
    lateinit var tvsinglevalue: TextView
    lateinit var tvjodivalue: TextView
    lateinit var tvsinglepana: TextView
    lateinit var tvdoublevalue: TextView
    lateinit var tvtriplepana: TextView
    lateinit var tvhalfsangam: TextView
    lateinit var tvfullsangam: TextView
    lateinit var mainrelay: View
    lateinit var imgback: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gamerates)
        mainrelay = findViewById(R.id.mainrelay)
        tvsinglevalue = findViewById(R.id.tvsinglevalue)
        tvjodivalue = findViewById(R.id.tvjodivalue)
        tvsinglepana = findViewById(R.id.tvsinglepana)
        tvdoublevalue = findViewById(R.id.tvdoublevalue)
        tvtriplepana = findViewById(R.id.tvtriplepana)
        tvhalfsangam = findViewById(R.id.tvhalfsangam)
        tvfullsangam = findViewById(R.id.tvfullsangam)
        imgback = findViewById(R.id.imgback)
        // The back arrow goes through the dispatcher, so any registered back callbacks run before
        // the screen closes.
        imgback.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        pDialog = ProgressDialog(this)
        // The dialog is shown once so that its window exists, then it gets a transparent
        // background and the layout_progress content. Any exception is ignored, and the dialog is
        // hidden right after.
        try {
            pDialog.show()
            pDialog.setCancelable(false)
            pDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog.dismiss()

        if (ApiClient.NetworkUtil.isConnected(this)) {
            pDialog.show()
            val obj = JsonObject()
            // The request body carries only the app key. Rates are not tied to the user.
            obj.addProperty("app_key", "YOUR_APP_KEY")
            ApiClient.BidApi.gameRates(obj).enqueue(GameRatesCallback(this))
        } else {
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
