/*
 * Shows the signed-in user's bids between two chosen dates as a list. onCreate binds the views,
 * fills both date fields with today's date in yyyy-MM-dd form and reads user_id from the "MyPrf"
 * preferences. It then runs loadBidHistory once; the Next button and pull-to-refresh run it again.
 * Each date field opens a dialog whose DatePicker starts at that field's text, and the dialog's
 * confirm button goes to a separate listener class that receives this activity. loadBidHistory
 * posts the user id and both date strings, rebuilds bidList from the reply's bid_data array, and
 * reports empty, failed or offline results through the no-data image, a Snackbar or a Toast.
 */
package com.e.BigMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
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

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import androidx.appcompat.app.AppCompatActivity

import app.adapter.BidHistoryAdapter
import app.core.network.api.ApiClient
import app.callbacks.BidHistoryFromDateListener
import app.callbacks.BidHistoryToDateListener
import app.game.model.BidHistoryModel

import com.google.gson.JsonObject

import okhttp3.OkHttpClient

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.StringTokenizer

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import org.json.JSONObject

class Bidhistory : AppCompatActivity() {

    lateinit var imgBack: ImageView
    lateinit var pDialog: ProgressDialog
    lateinit var rvFundHistory: RecyclerView
    lateinit var btnNext: AppCompatButton
    lateinit var mainRelay: RelativeLayout
    /**
     * Starts as "", then onCreate sets it to the stored value, which is null when no user_id was
     * saved; the request sends whatever it holds.
     */
    var userId: String? = ""
    /**
     * The single list that every load clears and refills, and the list passed to each new
     * BidHistoryAdapter.
     */
    val bidList = ArrayList<BidHistoryModel>()
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var fromDateText: TextView
    lateinit var toDateText: TextView
    lateinit var fromDateButton: Button
    lateinit var fromDatePicker: DatePicker
    lateinit var toDatePicker: DatePicker
    lateinit var fromDateDialog: Dialog
    lateinit var toDateDialog: Dialog
    lateinit var toDateButton: Button
    /**
     * Both date dialogs share day, month and year, and each dialog overwrites them when it opens;
     * month holds the 1-based value parsed from the text.
     */
    var day = 0
    var month = 0
    var year = 0
    lateinit var imgNoData: ImageView

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bidhistory)
        imgBack = findViewById(R.id.imgback)
        imgBack.setOnClickListener {
            val intent = Intent(this@Bidhistory, MainActivity::class.java)
            startActivity(intent)
            // finish() removes this screen, so leaving MainActivity does not return to it.
            finish()
        }
        imgNoData = findViewById(R.id.tvdata)
        mainRelay=findViewById<RelativeLayout>(R.id.mainrelay)
    fromDateText = findViewById(R.id.edtdob)
    toDateText = findViewById(R.id.edtdob1)
        btnNext = findViewById(R.id.btnnext)

        rvFundHistory = findViewById(R.id.rvfundhistory)
        rvFundHistory.setHasFixedSize(true)
        rvFundHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Today's date in yyyy-MM-dd uses the same pattern that the dialogs parse back and that
        // the request sends as bid_from and bid_to.
        val c = Calendar.getInstance()
        val date = c.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val dateString = sdf.format(date)
        fromDateText.text = dateString
        toDateText.text = dateString
        fromDateText.setOnClickListener {
            // Each tap builds a new Dialog and picker and stores them in the fields, so the fields
            // always refer to the most recently opened dialog.
            fromDateDialog = Dialog(this)
            fromDateDialog.setTitle("")
            val view = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.datepickerdailog, null, false)
            fromDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            fromDateDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            view.background = resources.getDrawable(R.drawable.roundalert)
            fromDatePicker = view.findViewById<View>(R.id.datePicker1) as DatePicker
            fromDateButton = view.findViewById<View>(R.id.btndatepicker) as Button
            val fromDate = fromDateText.text.toString()
            if (fromDate.isEmpty() || fromDate == "") {
                fromDatePicker.updateDate(2004, 5, 22)
            } else {
                // Example: a month part of "03" is split on "-" and parsed to 3, and the picker
                // receives 2 because DatePicker counts months from 0.
                val token = StringTokenizer(fromDate.intern(), "-")
                year = token.nextToken().toInt()
                month = token.nextToken().toInt()
                day = token.nextToken().toInt()
                fromDatePicker.updateDate(year, month-1, day)
                Log.e("check", "datepicker: "+year+"/"+month+"/"+day)
            }
            // Setting maxDate to the current time blocks any day after today.
            fromDatePicker.maxDate = System.currentTimeMillis()
            // The confirm button's click is handled by BidHistoryFromDateListener, which is given
            // this activity; this dialog sets no other handler for that button.
            fromDateButton.setOnClickListener(BidHistoryFromDateListener(this@Bidhistory))
            fromDateDialog.setContentView(view)
            fromDateDialog.setCancelable(true)
            fromDateDialog.show()

        }
        // Works like the from-date dialog but for toDateText, and shares day, month and year with
        // it.
        toDateText.setOnClickListener {
            toDateDialog = Dialog(this)
            toDateDialog.setTitle("")
            val view = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.datepickerdailog, null, false)
            toDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            toDateDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            view.background = resources.getDrawable(R.drawable.roundalert)
            toDatePicker = view.findViewById<View>(R.id.datePicker1) as DatePicker
            toDateButton = view.findViewById<View>(R.id.btndatepicker) as Button
            val toDate = toDateText.text.toString()
            if (toDate.isEmpty() || toDate == "") {
                toDatePicker.updateDate(2004, 5, 22)
            } else {
                val token = StringTokenizer(toDate.intern(), "-")
                year = token.nextToken().toInt()
                month = token.nextToken().toInt()
                day = token.nextToken().toInt()
                toDatePicker.updateDate(year, month-1, day)
            }
            toDatePicker.maxDate = System.currentTimeMillis()
            toDateButton.setOnClickListener(BidHistoryToDateListener(this@Bidhistory))
            toDateDialog.setContentView(view)
            toDateDialog.setCancelable(true)
            toDateDialog.show()
        }

        val share = this@Bidhistory.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        userId = share.getString("user_id", null)

        // The dialog is shown only while its transparent background and layout_progress content
        // are applied, then dismissed at once; loadBidHistory later shows and dismisses this same
        // instance. If styling throws, the exception is swallowed and the plain dialog is kept.
        var showMsgDialog =ProgressDialog(this)
        try {
            showMsgDialog.show()
            showMsgDialog.setCancelable(false)
            showMsgDialog?.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            showMsgDialog?.setContentView(R.layout.layout_progress)
        } catch (ex: Exception) {
        }
        pDialog= showMsgDialog
        pDialog.dismiss()

        // Next reloads with whatever dates the two fields hold when it is tapped.
        btnNext.setOnClickListener {
            loadBidHistory()
        }
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black)
        mSwipeRefreshLayout.isRefreshing = false
        // isRefreshing is set before the load and reset by its response, failure or offline branch.
        mSwipeRefreshLayout.setOnRefreshListener {
            mSwipeRefreshLayout.isRefreshing = true
            loadBidHistory()
        }

        // This first load comes after the setup above because loadBidHistory reads pDialog and
        // mSwipeRefreshLayout, lateinit fields that throw if read before they are assigned.
        loadBidHistory()
    }
    fun loadBidHistory() {
        // Clearing first means each load starts from an empty list instead of adding to the
        // previous results; the attached adapter, if there is one, is told to redraw.
        bidList.clear()
        rvFundHistory.adapter?.notifyDataSetChanged()
        if (ApiClient.NetworkUtil.isConnected(this)) {
            pDialog.show()
            // The request body holds the app key, userId and the two date texts exactly as the
            // fields show them.
            val params = JsonObject()
            val client: OkHttpClient = ApiClient.client
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            params.addProperty("bid_from", fromDateText.text.toString())
            params.addProperty("bid_to", toDateText.text.toString())

            val call = ApiClient.BidApi.bidHistoryData(params)
            // Retrofit delivers these callbacks on Android's main thread, so they can update views
            // directly.
            call.enqueue(object : Callback<JsonObject> {
                // On a network or conversion failure, the dialog and the refresh spinner stop and
                // the throwable's message is shown in a toast.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    pDialog.dismiss()
                    mSwipeRefreshLayout.isRefreshing = false
                    Toast.makeText(this@Bidhistory, t.message, Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // a 2xx status code means the request succeeded
                    if (response.code() in 200..299) {
                        // The Gson body is parsed again as an org.json object so that status, msg
                        // and bid_data can be read by key.
                        val jsonObject = JSONObject(response.body()!!.toString())
                        mSwipeRefreshLayout.isRefreshing = false

                        pDialog.dismiss()
                        // status is compared as text, so only the exact string "true" counts as
                        // success.
                        if (jsonObject.getString("status").equals("true")) {
                            imgNoData.visibility=View.GONE
                            val bidData = jsonObject.getJSONArray("bid_data")

                            val size = bidData.length()
                            // Each bid_data entry becomes one BidHistoryModel whose eight string
                            // fields follow the order shown; a missing key makes getString throw a
                            // JSONException.
                            for (j in 0 until size) {
                                val bid = bidData.getJSONObject(j)
                                bidList.add(
                                    BidHistoryModel(
                                        bid.getString("game_name"),
                                        bid.getString("pana"),
                                        bid.getString("session"),
                                        bid.getString("digits"),
                                        bid.getString("closedigits"),
                                        bid.getString("points"),
                                        bid.getString("bid_tx_id"),
                                        bid.getString("bid_date")
                                    )
                                )
                            }
                            // Every successful load attaches a new adapter and sets an
                            // ItemClickListener on it.
                            val adapter = BidHistoryAdapter(this@Bidhistory, bidList)
                            rvFundHistory.adapter = adapter
                            adapter.listener = ItemClickListener()
                        }
                        else {
                            // Any other status shows the no-data image and the server's msg text;
                            // the list stays empty because it was cleared before the request.
                            imgNoData.visibility=View.VISIBLE
                            Snackbar.make(mainRelay, jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show()
                        }
                    } else {
                        pDialog.dismiss()
                        mSwipeRefreshLayout.isRefreshing = false
                        val statusCode = response.code()
                        // Only non-2xx replies reach this point. Example: 500 gives "Internal
                        // server error", while 404 gives the longer generic message.
                        val msg = if (statusCode == 500) {
                            "Internal server error"
                        } else {
                            "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                        }
                        Toast.makeText(this@Bidhistory, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        } else {
            // When offline, no request is sent; the message appears in a Snackbar anchored to
            // mainRelay.
            pDialog.dismiss()
            mSwipeRefreshLayout.isRefreshing = false
            Snackbar.make(
                mainRelay,
                "No Internet Connection",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    internal inner class ItemClickListener : BidHistoryAdapter.BidHistoryItemClickListener {
        override fun onItemClick(view: View, bidDate: String) {
        }
    }

}
