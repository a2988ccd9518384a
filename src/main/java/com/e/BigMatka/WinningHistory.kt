/*
 * Shows a user's winnings for a from–to date range fetched from the server, in a vertical
 * RecyclerView. onCreate fills both date fields with today's date as yyyy-MM-dd, attaches
 * date-picker dialogs to them, reads the user id from the MyPrf preferences and calls loadHistory.
 * The Next button and the swipe gesture call loadHistory again. loadHistory sends the two date
 * fields' current text, clears the shared items list at the start of each load, and refills it
 * only on a successful response. Every exit path of a load switches off both the progress dialog
 * and the refresh spinner.
 */
package com.e.BigMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.core.network.api.ApiClient
import app.callbacks.WinningHistoryToDateListener
import app.callbacks.WinningHistoryFromDateListener
import app.adapter.WinningHistoryAdapter
import app.game.model.WinningHistoryModel

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.StringTokenizer

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WinningHistory : AppCompatActivity() {
    lateinit var backButton: ImageView
    lateinit var emptyImage: ImageView
    lateinit var mainLayout: RelativeLayout
    lateinit var historyList: RecyclerView
    lateinit var fromDateText: TextView
    lateinit var toDateText: TextView
    lateinit var fromDateButton: Button
    lateinit var toDateButton: Button
    lateinit var fromDatePicker: DatePicker
    lateinit var toDatePicker: DatePicker
    lateinit var fromDateDialog: Dialog
    lateinit var toDateDialog: Dialog
    lateinit var nextButton: AppCompatButton
    lateinit var progressDialog: ProgressDialog
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Scratch values for the date last parsed from a date field. Both dialogs overwrite them, and
     * month stays one-based as in the text.
     */
    var year = 0
    var month = 0
    var day = 0


    /**
     * Read from preferences in onCreate. It stays null when no user_id is stored, and Gson then
     * sends user_id as JSON null.
     */
    var userId: String? = ""
    /**
     * Backing list handed to each new adapter. loadHistory clears and refills this same instance
     * rather than replacing it.
     */
    val items = ArrayList<WinningHistoryModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_winning_history)

        backButton = findViewById(R.id.imgback)
        backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        emptyImage = findViewById(R.id.tvdata)
        mainLayout = findViewById(R.id.mainrelay)
        historyList = findViewById(R.id.rvfundhistory)

        fromDateText = findViewById<View>(R.id.edtdob) as TextView
        toDateText = findViewById<View>(R.id.edtdob1) as TextView
        nextButton = findViewById(R.id.btnnext)


        historyList.setHasFixedSize(true)
        historyList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // Set current date on both date fields
        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
        fromDateText.setText(currentDate)
        toDateText.setText(currentDate)



        // Set OnClick Listener on From Date
        fromDateText.setOnClickListener {
            // A new dialog and picker are built on every tap, so fromDatePicker and fromDateButton
            // always refer to the most recently opened dialog.
            fromDateDialog = Dialog(this@WinningHistory)
            fromDateDialog.setTitle("")
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.datepickerdailog, null, false)
            fromDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            fromDateDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialogView.background = resources.getDrawable(R.drawable.roundalert)
            fromDatePicker = dialogView.findViewById<View>(R.id.datePicker1) as DatePicker
            fromDateButton = dialogView.findViewById<View>(R.id.btndatepicker) as Button
            // Splits the field text on '-'. For text shaped yyyy-MM-dd with MM = 03, month becomes
            // 3 and the picker gets 2, because DatePicker months start at 0. Text that is not
            // three numeric parts makes nextToken or parseInt throw.
            if (fromDateText.text.toString() != "") {
                val strdob = fromDateText.text.toString().intern()
                val tokensdob = StringTokenizer(strdob, "-")
                year = Integer.parseInt(tokensdob.nextToken())
                month = Integer.parseInt(tokensdob.nextToken())
                day = Integer.parseInt(tokensdob.nextToken())
                fromDatePicker.updateDate(year, month - 1, day)
                Log.e("check", "datepicker: $year/$month/$day")
            } else {
                // An empty field falls back to a fixed preset date.
                fromDatePicker.updateDate(2004, 5, 22)
            }
            // Caps the picker at the current moment, so no future day can be chosen.
            fromDatePicker.maxDate = System.currentTimeMillis()
            // The confirm button is handled by a separate listener class that is given this
            // activity instance.
            fromDateButton.setOnClickListener(WinningHistoryFromDateListener(this@WinningHistory))
            fromDateDialog.setContentView(dialogView)
            fromDateDialog.setCancelable(true)
            fromDateDialog.show()
        }

        // Set OnClick Listener on To Date
        toDateText.setOnClickListener {
            // Mirrors the from-date dialog step for step, but reads and fills toDateText,
            // toDatePicker and toDateButton.
            toDateDialog = Dialog(this)
            toDateDialog.setTitle("")
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.datepickerdailog, null, false)
            toDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            toDateDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialogView.background = resources.getDrawable(R.drawable.roundalert)
            toDatePicker = dialogView.findViewById<View>(R.id.datePicker1) as DatePicker
            toDateButton = dialogView.findViewById<View>(R.id.btndatepicker) as Button
            if (toDateText.text.toString() != "") {
                val strdob = toDateText.text.toString().intern()
                val tokensdob = StringTokenizer(strdob, "-")
                year = Integer.parseInt(tokensdob.nextToken())
                month = Integer.parseInt(tokensdob.nextToken())
                day = Integer.parseInt(tokensdob.nextToken())
                toDatePicker.updateDate(year, month - 1, day)
                Log.e("check", "datepicker: $year/$month/$day")
            } else {
                toDatePicker.updateDate(2004, 5, 22)
            }
            toDatePicker.maxDate = System.currentTimeMillis()
            toDateButton.setOnClickListener(WinningHistoryToDateListener(this))
            toDateDialog.setContentView(dialogView)
            toDateDialog.setCancelable(true)
            toDateDialog.show()
        }


        // A missing user_id key yields null, which loadHistory sends unchanged.
        val prf = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        userId = prf.getString("user_id", null)
        //Progress Dialog
        progressDialog = ProgressDialog(this@WinningHistory)
        // The dialog is shown before its window background and content layout are set. Any
        // exception here is swallowed. It is then dismissed at once, so it only appears when
        // loadHistory calls show again.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) { }
        progressDialog.dismiss()

        // Next reloads using whatever text the two date fields hold at tap time.
        nextButton.setOnClickListener {
            loadHistory()
        }


        //SWIPE REFRESH LAYOUT
        swipeRefresh = findViewById(R.id.swipeToRefresh)
        swipeRefresh.setColorSchemeResources(R.color.black)
        // Starts idle. The first load shows the progress dialog instead of the spinner.
        swipeRefresh.setRefreshing(false)
        swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { // This method performs the actual data-refresh operation.

            // The spinner is switched on before the request is queued. The response, a failure
            // or the offline branch switches it off.
            swipeRefresh.setRefreshing(true)
            loadHistory()
        })

        // The first load queries today to today, since both fields were just set to the current
        // date.
        loadHistory()
    }

    fun loadHistory() {
        // Emptying the list and notifying before the request blanks the screen at once, and
        // nothing is restored if the request fails. On the first call no adapter is set yet, so
        // the safe call does nothing.
        items.clear()
        historyList.adapter?.notifyDataSetChanged()
        if (ApiClient.NetworkUtil.isConnected(this@WinningHistory)) {
            progressDialog.show()

            val jsonPayload = JsonObject()
            jsonPayload.addProperty("app_key", "YOUR_APP_KEY")
            jsonPayload.addProperty("user_id", userId)
            // Dates go to the server as the raw field text, with no check that from comes before
            // to.
            jsonPayload.addProperty("date_from", fromDateText.text.toString())
            jsonPayload.addProperty("date_to", toDateText.text.toString())

            // Log the request without the app key
            Log.e("jsob", "    1    " + jsonPayload.deepCopy().apply { remove("app_key") })
            val call: Call<JsonObject> = ApiClient.BidApi.winingHistoryData(jsonPayload)
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {

                        // Converts the Gson body into an org.json object through its string form.
                        // The body must be non-null here, or the !! throws.
                        val jobj = JSONObject(response.body()!!.toString())
                        Log.e("jsob", "    $jobj")

                        // Both indicators go off before parsing, so they stop even if parsing
                        // later throws.
                        swipeRefresh.isRefreshing = false
                        progressDialog.dismiss()


                        // status is compared as text. Any value other than "true" shows the empty
                        // image and the server's msg.
                        if (jobj.getString("status") == "true") {
                            emptyImage.setVisibility(View.GONE)
                            val jsonArray = jobj.getJSONArray("win_data")

                            // Each entry must carry all eleven keys, or getString throws
                            // JSONException. The values are passed to WinningHistoryModel by
                            // position in this order.
                            for (i in 0  until jsonArray.length()){
                                val jobject = jsonArray.getJSONObject(i)

                                items.add(
                                    WinningHistoryModel(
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
                                )
                            }


                            // A fresh adapter over the same items list is attached on every
                            // successful load.
                            val mAdapter =
                                WinningHistoryAdapter(
                                    this@WinningHistory,
                                    items)
                            historyList.setAdapter(mAdapter)
                            // Item clicks only log the date string the adapter passes back.
                            mAdapter.listener = (object : WinningHistoryAdapter.OnWinningItemClickListener{
                                override fun onItemClick(
                                    view: View,
                                    date: String
                                ) {
                                   Log.e("categoryId  ","screen  1     "+date)
                                }
                            })


                        } else {
                            // items was already cleared at the start of the load, so the list is
                            // empty behind this image.
                            emptyImage.setVisibility(View.VISIBLE)
                            Snackbar.make(mainLayout, jobj.getString("msg"), Snackbar.LENGTH_SHORT).show()
                        }

                    } else {
                        progressDialog.dismiss()
                        swipeRefresh.isRefreshing = false
                        val responseCode = response.code()
                        var responseErrorMessage: String
                        // Only HTTP 500 gets its own message. Every other non-success code, for
                        // example 404, gets the generic text.
                        responseErrorMessage = if(responseCode == 500){
                            "Internal server error"
                        } else{
                            "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                        }
                        Toast.makeText(this@WinningHistory,responseErrorMessage, Toast.LENGTH_SHORT).show()
                    }
                }

                // Reached when no HTTP response arrives or its handling throws before onResponse.
                // t.message can be null, which gives an empty toast.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    swipeRefresh.isRefreshing = false
                    Toast.makeText(this@WinningHistory,t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {

            // Offline, no request is made. The list stays cleared, and both indicators are
            // switched off in case a swipe turned the spinner on.
            progressDialog.dismiss()
            swipeRefresh.isRefreshing = false
            Snackbar.make(
                    mainLayout,
                    "No Internet Connection",
                    Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        const val NO_FLAG = 0
    }
}
