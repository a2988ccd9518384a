/*
 * Shows a user's Starline win history for a date range in a RecyclerView, fetched over the
 * network. onCreate wires the views, fills both date texts with today's date in yyyy-MM-dd, and
 * attaches StarlineWinHistoryClickHandler with action codes for back, the two pickers and the next
 * button. It then starts a first load. loadWinHistory clears the shared winList, posts app key,
 * user id and both date texts, and on a 2xx reply with status true rebuilds the list into a fresh
 * adapter. The progress dialog and swipe spinner are cleared on every reply, failure and offline
 * path.
 */
package com.e.BigMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import androidx.appcompat.app.AppCompatActivity

import app.adapter.StarlineWinHistoryAdapter
import app.game.model.StarlineWinHistoryModel

import app.core.network.api.ApiClient

import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import org.json.JSONObject

class starlinewinhistory : AppCompatActivity() {
    var historyList: RecyclerView? = null
    var noDataImage: ImageView? = null
    private var backButton: ImageView? = null
    /**
     * Public JVM fields so the click handler can read the date text; their text is also sent as
     * date_from and date_to.
     */
    @JvmField var fromDateText: TextView? = null
    @JvmField var toDateText: TextView? = null
    /**
     * Assigned when a date picker opens in StarlineWinHistoryClickHandler; reading one before any
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fromDateButton : Button
    lateinit var toDateButton : Button
    lateinit var fromDatePicker: DatePicker
    lateinit var toDatePicker: DatePicker
    lateinit var fromDateDialog : Dialog
    lateinit var toDateDialog : Dialog
    private var nextButton: AppCompatButton? = null
    /**
     * Read from the MyPrf preferences in onCreate; it stays null if no user_id is stored and is
     * sent as-is in each request.
     */
    private var userId: String? = ""
    lateinit var progressDialog: ProgressDialog
    private lateinit var mainLayout: RelativeLayout
    /**
     * StarlineWinHistoryClickHandler writes these when a picker opens. month keeps the 1-based value parsed from the
     * text, not the DatePicker's 0-based month.
     */
    var year = ZERO_VALUE
    var month = ZERO_VALUE
    var day = ZERO_VALUE
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Handed by reference to each new adapter, so clearing it at the start of a load empties what
     * the list shows once the adapter is notified.
     */
    private var winList = ArrayList<StarlineWinHistoryModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starlinewinhistory)
        backButton = findViewById(R.id.imgback)
        // Each action code matches a branch of the when in StarlineWinHistoryClickHandler. Any other code throws
        // there.
        backButton!!.setOnClickListener(StarlineWinHistoryClickHandler(0, this))
        noDataImage = findViewById(R.id.tvdata)
        mainLayout = findViewById(R.id.mainrelay)
        historyList = findViewById(R.id.rvfundhistory)
        fromDateText = findViewById(R.id.edtdob)
        toDateText = findViewById(R.id.edtdob1)
        nextButton = findViewById(R.id.btnnext)
        historyList!!.setHasFixedSize(true)
        historyList!!.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        val c = Calendar.getInstance().time
        // StarlineWinHistoryClickHandler splits this text on "-" into year, month and day, so changing the pattern
        // breaks that parsing.
        val df = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = df.format(c)
        fromDateText!!.text = formattedDate
        toDateText!!.text = formattedDate
        fromDateText!!.setOnClickListener(StarlineWinHistoryClickHandler(1, this))
        toDateText!!.setOnClickListener(StarlineWinHistoryClickHandler(2, this))
        val sp = getSharedPreferences("MyPrf", MODE_PRIVATE)
        userId = sp.getString("user_id", null)
        // Showing it first lets the layout_progress content replace the default layout
        // ProgressDialog builds on its first show; it is dismissed right away, and later shows
        // from loadWinHistory reuse that content.
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()
        nextButton!!.setOnClickListener(StarlineWinHistoryClickHandler(3, this))
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh)
        swipeRefreshLayout.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.setRefreshing(false)
        // The spinner is set before the load starts and is cleared by the reply, a failure or
        // the offline branch.
        swipeRefreshLayout.setOnRefreshListener((object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipeRefreshLayout.setRefreshing(true)
                loadWinHistory()
            }
        }))


        // The first load runs only after both date texts hold today's date, because the request
        // reads them.
        loadWinHistory()
    }

    fun loadWinHistory() {
        // Clears old rows before the request; the adapter still points at winList, so notifying
        // empties the screen, and on the first load no adapter exists yet, so the safe call skips
        // the notify.
        winList.clear()
        historyList!!.adapter?.notifyDataSetChanged()
        // When offline, no request is made; the else branch only clears both progress indicators
        // and shows a snackbar, leaving the list empty.
        if (ApiClient.NetworkUtil.isConnected(this)) {

            progressDialog.show()
            // The date fields are the raw text view strings, so the server receives whatever
            // format the text views hold.
            val params = JsonObject().apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
                addProperty("date_from", fromDateText!!.text.toString())
                addProperty("date_to", toDateText!!.text.toString())
            }
            Log.e("jsob", "    1    ")
            ApiClient.BidApi.starlineWiningHistory(params).enqueue(object : Callback<JsonObject> {

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // HTTP 2xx status
                    if (response.code() in 200..299) {
                        val rawResponse = response.body()!!.toString()
                        val jsonObject = JSONObject(rawResponse)
                        Log.e("jsob", "    "+jsonObject)
                        swipeRefreshLayout.setRefreshing(false)
                        progressDialog.dismiss()
                        // getString turns a JSON boolean into its text, so both a true boolean and
                        // the string "true" pass; any other value takes the no-data path with the
                        // server's msg.
                        if(jsonObject.getString("status") == "true"){
                            noDataImage!!.visibility = View.GONE
                            // An empty win_data array still hides the no-data image and installs
                            // an empty adapter.
                            val jsonArray = jsonObject.getJSONArray("win_data")

                            for (i in 0 until jsonArray.length()) {

                                val jobject = jsonArray.getJSONObject(i)

                             // Each key is read with getString, so a missing key throws
                             // JSONException out of onResponse before any adapter is set.
                             val winHistoryModel= StarlineWinHistoryModel(

                                jobject.getString("amount"),
                                 jobject.getString("transaction_type"),
                                 jobject.getString("transaction_note"),
                                 jobject.getString("amount_status"),
                                 jobject.getString("tx_request_number"),
                                 jobject.getString("wining_date"),
                                 jobject.getString("game_name"),
                                 jobject.getString("pana"),
                                 jobject.getString("session"),
                                 jobject.getString("digits"),
                                 jobject.getString("closedigits")

                             )

                                winList.add(winHistoryModel)


                            }


                            // A new adapter is built on every successful load, and its click
                            // listener is attached after it is set on the list.
                            val winAdapter = StarlineWinHistoryAdapter(this@starlinewinhistory,winList)
                            historyList!!.setAdapter(winAdapter)
                            winAdapter.listener = CategoryClickListener()



                        }else{
                            noDataImage!!.visibility = View.VISIBLE
                            Snackbar.make(mainLayout, jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show()
                      }

                    } else {
                        progressDialog.dismiss()
                        swipeRefreshLayout.setRefreshing(false)
                        // A 500 gets its own message; every other non-2xx code shares the generic
                        // one.
                        if (response.code() == 500){
                            Toast.makeText(this@starlinewinhistory, "Internal server error", Toast.LENGTH_SHORT).show()
                        }

                        else
                        Toast.makeText(this@starlinewinhistory, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                    }
                }

                // Called for transport errors or failed conversion; the toast shows the
                // throwable's message, which may be null.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    swipeRefreshLayout.setRefreshing(false)
                    Toast.makeText(this@starlinewinhistory, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            progressDialog.dismiss()
            swipeRefreshLayout.setRefreshing(false)
            Snackbar.make(mainLayout,"No Internet Connection", Snackbar.LENGTH_SHORT).show()

        }
    }
    /**
     * ZERO_VALUE is the starting year, month and day before any picker has parsed a date.
     */
    companion object {
        const val ZERO_VALUE = 0
    }
}
