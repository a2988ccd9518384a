/*
 * Shows the user's starline bid history for a date range chosen in two date-picker dialogs, with
 * the data fetched from the bid API. onCreate wires the views, sets both date fields to today's
 * date in yyyy-MM-dd form, reads the user id from preferences and starts the first load.
 * ClickHandler instances route clicks by index to going back, opening a date dialog or reloading.
 * The two date field texts are the shared state: each dialog reads its field to set its picker,
 * and loadBidHistory sends both as the query range. loadBidHistory clears the list, checks
 * connectivity, posts the request, turns bid_data into models and attaches a new adapter.
 */
package com.e.BigMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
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
import app.callbacks.StarlineBidHistoryToDateListener
import app.callbacks.StarlineBidHistoryFromDateListener
import app.adapter.StarlineBidHistoryAdapter
import app.game.model.StarlineBidHistoryModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.StringTokenizer

class starlinebidhistory : AppCompatActivity() {
 lateinit var fromDatePicker: DatePicker
    lateinit var toDatePicker: DatePicker
    /**
     * Last date parsed from whichever date field was opened most recently. Both dialogs overwrite
     * these fields, and the month is kept 1-based as it appears in the text.
     */
    var selectedYear: Int = 0
    var selectedMonth: Int = 0
    var selectedDay: Int = 0
    lateinit var fromDateButton: Button
    lateinit var toDateButton: Button
    lateinit var backImage:ImageView
    lateinit var noDataImage:ImageView
    lateinit var mainLayout:RelativeLayout
     lateinit var fromDateText:TextView
     lateinit var toDateText:TextView
    lateinit var historyRecycler:RecyclerView
    /**
     * Null when "user_id" was never stored in "MyPrf". It is then sent as-is in the request.
     */
    var userId:String?=""
    lateinit var nextButton:AppCompatButton
    lateinit var progressDialog: ProgressDialog
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Both dialog fields are reassigned each time their date field is tapped, so they always hold
     * the most recently built dialog.
     */
    lateinit var fromDateDialog: Dialog
    lateinit var toDateDialog: Dialog
    /**
     * One list is reused across loads. It is cleared at the start of each load and handed to the
     * adapter, so the adapter sees the same instance.
     */
    val bidList= arrayListOf<StarlineBidHistoryModel>()
    companion object {
        // Index 0 selects the back branch in ClickHandler.
        @JvmField
        val BACK_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starlinebidhistory)
        backImage=findViewById(R.id.imgback)
        var back=intent.getStringExtra("back")
        backImage.setOnClickListener(ClickHandler(BACK_INDEX, this))
        noDataImage=findViewById(R.id.tvdata)
        mainLayout=findViewById(R.id.mainrelay)
        fromDateText=findViewById(R.id.edtdob)
        toDateText=findViewById(R.id.edtdob1)
        nextButton=findViewById(R.id.btnnext)
        historyRecycler=findViewById(R.id.rvfundhistory)
         historyRecycler.setHasFixedSize(true)
         historyRecycler.setLayoutManager( LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // Both fields start at today, so the first query covers a single day. The yyyy-MM-dd text
        // is the format the dialogs split on "-" and the API receives as bid_from and bid_to.
        var c = Calendar.getInstance().time
        var df = SimpleDateFormat("yyyy-MM-dd")
        var formattedDate = df.format(c)
        fromDateText.setText(formattedDate)
        toDateText.setText(formattedDate);
        fromDateText.setOnClickListener(ClickHandler(1, this))
        toDateText.setOnClickListener(ClickHandler(2, this))
        val sp: SharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        userId = sp.getString("user_id", null)
        progressDialog = ProgressDialog(this)
        // Any exception from showing or styling the dialog is swallowed, for example a null window
        // hitting the !!. The dialog is dismissed right after, and later show() calls in
        // loadBidHistory reuse it with this layout already set.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()
        // Index 3 reloads using whatever the date fields hold at that moment.
        nextButton.setOnClickListener(ClickHandler(3, this))
        swipeRefreshLayout=findViewById(R.id.swipeToRefresh)
        swipeRefreshLayout.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.setRefreshing(false)
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // The spinner is set before the load. The response, error, failure and offline
            // paths all clear it.
            swipeRefreshLayout.isRefreshing=true
            loadBidHistory()

        })

        // The first load runs with both fields at today's date.
        loadBidHistory()


    }

    // Click actions by index: 0 goes back, 1 and 2 open the from/to date dialogs, 3 reloads the history.
    private class ClickHandler(private val index: Int, private val context: starlinebidhistory) : View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                1 -> {
                    // A new dialog and picker are built on every tap, so nothing carries over from
                    // a previous open except the field text.
                    context.fromDateDialog = Dialog(context)
                    context.fromDateDialog.setTitle("")
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.datepickerdailog, null, false)
                    context.fromDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    context.fromDateDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
                     view.setBackground(context.getResources().getDrawable(R.drawable.roundalert))
                    context.fromDatePicker = view.findViewById(R.id.datePicker1)
                    context.fromDateButton = view.findViewById(R.id.btndatepicker)
                    var dobdate = context.  fromDateText.getText().toString()

                    // Non-empty text must have three numeric parts separated by "-". Otherwise
                    // nextToken or toInt throws. Empty text falls back to a fixed date instead.
                    if (!(dobdate == null || "" == dobdate)) {
                        val st = StringTokenizer(dobdate.intern(), "-")
                        context.selectedYear =st.nextToken().toInt()
                         context.selectedMonth = st.nextToken().toInt()
                        context.selectedDay = st.nextToken().toInt()
                        // DatePicker months are zero-based, so the text month is reduced by one: a
                        // month token of 3 sets picker month 2.
                        context.fromDatePicker.updateDate( context.selectedYear,  context.selectedMonth - 1,
                            context.selectedDay
                        )
                        Log.e("check", "datepicker: " + context.selectedYear + "/" +   context.selectedMonth + "/" +  context.selectedDay)

                    } else {
                        context.fromDatePicker.updateDate(2004, 6 -1, 22)

                    }
                     // Capping at the current time keeps future days from being picked.
                     context.fromDatePicker.maxDate = System.currentTimeMillis()
                    // The confirm button is handled by a listener that receives this activity.
                    context.fromDateButton.setOnClickListener(StarlineBidHistoryFromDateListener(context))
                    context.fromDateDialog.setContentView(view)
                    context.fromDateDialog.setCancelable(true)
                    context.fromDateDialog.show()

                }
                // Same steps as index 1 but for the to-date field and dialog. It writes the same
                // selected fields, so they reflect whichever dialog was opened last.
                2 -> {
                    context.toDateDialog = Dialog(context)
                    context.toDateDialog.setTitle("")
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.datepickerdailog, null, false)
                    context.toDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    context.toDateDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
                    view.setBackground(context.getResources().getDrawable(R.drawable.roundalert))
                    context.toDatePicker = view.findViewById(R.id.datePicker1)
                    context.toDateButton = view.findViewById(R.id.btndatepicker)
                    var dobdate = context.toDateText.getText().toString()

                    if (!(dobdate == null || "" == dobdate)) {
                        val st = StringTokenizer(dobdate.intern(), "-")
                        context.selectedYear = st.nextToken().toInt()
                        context.selectedMonth = st.nextToken().toInt()
                        context.selectedDay = st.nextToken().toInt()
                       context. toDatePicker.updateDate( context.selectedYear,  context.selectedMonth - 1,  context.selectedDay)
                        Log.e("check", "datepicker: " + context.selectedYear + "/" + context.selectedMonth + "/" + context.selectedDay)

                    } else {
                        context.toDatePicker.updateDate(2004, 6 -1, 22)

                    }
                    context.toDatePicker.maxDate = System.currentTimeMillis()
                    context.toDateButton.setOnClickListener(StarlineBidHistoryToDateListener(context))
                    context.toDateDialog.setContentView(view)
                    context.toDateDialog.setCancelable(true)
                    context.toDateDialog.show()
                    }

                3->{
                    // Reloads with the current field texts, the same call made by swipe-to-refresh
                    // and onCreate.
                    context.loadBidHistory()

                }

                0 -> context.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    /**
     * Builds a request from userId and the two field texts. On success it replaces the recycler's
     * adapter with one over bidList. Each outcome path dismisses the progress dialog.
     */
    fun loadBidHistory(){
        bidList.clear()
        // Old rows vanish while the request is running. On the first call there is no adapter yet,
        // so the safe call skips the notify.
        historyRecycler.adapter?.notifyDataSetChanged()
        // Connectivity is checked before anything is sent. When offline, the cleared list stays
        // empty.
        if (ApiClient.NetworkUtil.isConnected(this@starlinebidhistory)) {
            progressDialog.show()
            val api = ApiClient.BidApi
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            // The range is sent exactly as displayed, with no check that bid_from is not after
            // bid_to.
            params.addProperty("bid_from", fromDateText.text.toString())
            params.addProperty("bid_to", toDateText.text.toString())

            // The app key is left out of the logged request.
            Log.e("jsob","    1    "+params.deepCopy().apply { remove("app_key") })
            val call = ApiClient.BidApi.starlineBidHistory(params)
            // The request runs asynchronously, and Retrofit delivers these callbacks on the
            // Android main thread, so views can be touched directly.
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        // The Gson body is converted to an org.json object through its string form
                        // so the parsing below can use JSONObject getters.
                        val jsonObject = JSONObject(response.body()!!.toString())
                        Log.e("jsob","    "+jsonObject)
                        swipeRefreshLayout.isRefreshing=false

                        progressDialog.dismiss()
                        // Only the exact string "true" counts as success. Any other status shows
                        // the server's msg instead.
                        if (jsonObject.getString("status") == "true") {
                            noDataImage.visibility=View.GONE
                            // Every element must carry all eight keys read below, since getString
                            // throws on a missing key.
                            val array: JSONArray = jsonObject.getJSONArray("bid_data")
                            (0 until array.length()).forEach {
                                val jobject = array.getJSONObject(it)

                                val model= StarlineBidHistoryModel(
                                    jobject.getString("game_name"),jobject.getString("pana")
                                    ,jobject.getString("session"),jobject.getString("digits")
                                    ,jobject.getString("closedigits"),jobject.getString("points")
                                    ,jobject.getString("bid_tx_id"),jobject.getString("bid_date")


                                )
                                bidList.add(model)

                            }
                            // A new adapter is created on each success over the shared bidList,
                            // which holds the rows from this response only.
                            val adapter=StarlineBidHistoryAdapter(this@starlinebidhistory,bidList)
                            historyRecycler.adapter=adapter


                        } else {
                            // On a non-true status the list stays empty and the no-data image is
                            // shown.
                            noDataImage.visibility=View.VISIBLE

                                Snackbar.make(mainLayout, jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show()


                        }
                    } else {
                        progressDialog.dismiss()
                        swipeRefreshLayout.isRefreshing=false
                        var statusCode = response.code()
                        val errorMessage: String
                        // Only status 500 gets its own text. Any other unsuccessful code, such as
                        // 404, shows the generic message.
                        errorMessage = if (statusCode == 500) {
                            "Internal server error"
                        } else {
                            "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                        }
                        Toast.makeText(this@starlinebidhistory, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }

                // Called when no HTTP response was obtained or the response could not be
                // processed. The throwable's message is shown as-is.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    swipeRefreshLayout.isRefreshing=false
                    Toast.makeText(this@starlinebidhistory, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            // The offline path only resets the indicators and tells the user. No request is queued
            // for later.
            progressDialog.dismiss()
            swipeRefreshLayout.isRefreshing=false
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()

        }


    }
}
