/*
 * Builds the starline screen in one pass in onCreate. It binds the views and the navigation
 * buttons, styles a progress dialog, and then, only when online, sends two requests with the same
 * user parameters. Each request's callback is built with this activity. chartUrl and items are
 * plain Java fields, so those callbacks can reach them. Nothing here dismisses the dialog once a
 * request is under way.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.StarlineChartCallback
import app.callbacks.StarlineRatesCallback
import app.core.network.api.ApiClient
import app.game.model.ResultStarline
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/**
 * Starline home: the starline rates, the games of the day (StarlineAdapter) and links to the
 * chart and to the starline bid and win histories.
 */
class starline : AppCompatActivity() {
    lateinit var pDialog: ProgressDialog
    lateinit var mainRelay: RelativeLayout
    lateinit var recyclerView: RecyclerView
    lateinit var singleValue: TextView
    lateinit var singlePana: TextView
    lateinit var doublePana: TextView
    lateinit var triplePana: TextView
    /**
     * The chart button reads this when it is clicked, not when it is wired up. A click before
     * anything sets it opens the web view with an empty URL.
     */
    @JvmField var chartUrl = ""
    /**
     * The list lives on the activity, so code holding the activity can add rows before an adapter
     * uses them.
     */
    @JvmField val items = ArrayList<ResultStarline>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline)
        mainRelay = findViewById(R.id.mainrelay)
        singleValue = findViewById(R.id.tvsinglevalue)
        singlePana = findViewById(R.id.tvsinglepana)
        doublePana = findViewById(R.id.tvdoublepana)
        triplePana = findViewById(R.id.tvtriplepana)
        recyclerView = findViewById(R.id.rvstarline)
        // The RecyclerView lays out no rows until it has a layout manager, so this is set before
        // any adapter can arrive.
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.imgback).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.btnchart).setOnClickListener {
            startActivity(Intent(this, webview::class.java).putExtra("charturl", chartUrl))
        }
        findViewById<View>(R.id.btnbidhistory).setOnClickListener { startActivity(Intent(this, starlinebidhistory::class.java)) }
        findViewById<View>(R.id.btnwinhistory).setOnClickListener { startActivity(Intent(this, starlinewinhistory::class.java)) }

        // The dialog is shown once so its window exists, then styled with a transparent background
        // and the progress layout, then dismissed. Any exception during styling is swallowed, and
        // the dismiss still runs.
        pDialog = ProgressDialog(this)
        try {
            pDialog.show()
            pDialog.setCancelable(false)
            pDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog.dismiss()

        // When offline, only the snackbar appears: no request is sent and the dialog stays hidden.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            pDialog.show()
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            // With no stored user_id, Gson's addProperty records a JSON null for "user_id" rather
            // than leaving it out.
            params.addProperty("user_id", getSharedPreferences("MyPrf", MODE_PRIVATE).getString("user_id", null))
            // Both calls are enqueued at once and run asynchronously, so their answers can arrive
            // in either order.
            ApiClient.BidApi.starlineGameRates(params).enqueue(StarlineRatesCallback(this))
            ApiClient.BidApi.starlineGame(params).enqueue(StarlineChartCallback(this))
        } else {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
