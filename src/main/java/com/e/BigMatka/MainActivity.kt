/*
 * Drives the home screen: it shows the stored user name and mobile number, requests slider images
 * once in onCreate, and asks the dashboard endpoint for fresh data in onResume and on
 * swipe-to-refresh. The dashboard callback fills the wallet balance and status flags, caches
 * several of them in the "MyPrf" preferences, may send the user to login or to the maintenance
 * screen, shows or hides the betting controls, and rebuilds the game list through GameAdapter.
 * Every click on the screen and in the drawer goes through NavClickListener, whose integer id
 * picks the target screen or intent, and which reads this activity's cached fields such as
 * shareMsg, mobileNumber and appLink. onCreate must bind the views before onResume calls
 * refreshData, because the callback writes to them.
 */
package com.e.BigMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration

import app.core.network.api.ApiClient
import app.callbacks.SliderCallback
import app.adapter.GameAdapter
import app.game.model.ResultHome

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import org.json.JSONArray
import org.json.JSONObject

import ss.com.bannerslider.Slider

class MainActivity : AppCompatActivity() {
    /**
     * One dialog is shared by onCreate and refreshData. It is shown before each network request,
     * and every branch of the dashboard callback dismisses it, including the failure branch.
     */
    lateinit var progressDialog: ProgressDialog
    private lateinit var balanceText: TextView
    private lateinit var titleText: TextView
    private lateinit var nameText: TextView
    private lateinit var mobileText: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * userId, userName and mobileNumber are loaded from "MyPrf" in onCreate and are null when the
     * key is missing. mobileNumber is later replaced by the dashboard's mobile_no, which the call
     * and chat items use.
     */
    private var userId: String? = ""
    private var userName: String? = ""
    private var mobileNumber: String? = ""
    /**
     * These status strings start empty and are assigned only from a 2xx dashboard response. The
     * code compares them against "0", "1" or "true", and any other value takes the else path of
     * each check.
     */
    private var accountBlockStatus: String = ""
    private var walletAmount: String = ""
    private var maintenanceMsg: String = ""
    private var bettingStatus: String = ""
    private var maintenanceMsgStatus: String = ""
    private var transferPointStatus: String= ""
    private var withdrawStatus: String = ""
    /**
     * appLink stays empty until a response with status "true" arrives. shareMsg is filled by every
     * 2xx response.
     */
    private var appLink: String= ""
    private var shareMsg: String = ""
    /**
     * playerId keeps its initial value in this class and is sent with each dashboard request.
     */
    private var playerId: String = ""
    /**
     * onResume overwrites this value from the stored "countdown" key, so it is null when that key
     * was never written.
     */
    private var countdown: String? = "0"
    /**
     * imageList is cleared in onCreate before the slider request. It is left public, as are
     * slider, mainRelay and progressDialog.
     */
    lateinit var imageList: ArrayList<String>

    private lateinit var starlineButton: RelativeLayout
    private lateinit var addFundsButton: RelativeLayout
    lateinit var mainRelay: RelativeLayout
    private lateinit var colorLine: LinearLayout
    private lateinit var colorLine2: LinearLayout
    private lateinit var navView: View
    private lateinit var changePasswordLayout: LinearLayout
    private lateinit var gameRatesLayout: LinearLayout
    private lateinit var howToPlayLayout: LinearLayout
    private lateinit var rateAppLayout: LinearLayout
    private lateinit var contactUsLayout: LinearLayout
    private lateinit var shareLayout: LinearLayout
    private lateinit var bidHistoryLayout: LinearLayout
    private lateinit var winHistoryLayout: LinearLayout
    private lateinit var logoutLayout: LinearLayout
    private lateinit var walletLayout: LinearLayout
    private lateinit var whatsAppLayout: LinearLayout
    private lateinit var callMeLayout: LinearLayout
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var historyImage: ImageView
    private lateinit var ratesImageLayout: LinearLayout
    private lateinit var drawerButton: ImageView
    lateinit var slider: Slider
    private lateinit var myProfileText: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * A single list instance is handed to every GameAdapter, so clearing it and calling
     * notifyDataSetChanged on the current adapter empties the visible list.
     */
    private val results = ArrayList<ResultHome>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val dialog = Dialog(this)

        balanceText =findViewById(R.id.tvbalance)
        starlineButton =findViewById(R.id.btnstarline)
        titleText =findViewById(R.id.titletext)
        imageList = ArrayList()
        mainRelay =findViewById(R.id.mainrelayapp)
        addFundsButton =findViewById(R.id.addfnundsbtn)
        recyclerView =findViewById(R.id.rcvhome)
        swipeRefreshLayout =findViewById(R.id.swipeToRefresh)
        whatsAppLayout= findViewById(R.id.lvwhatsapp)
        callMeLayout = findViewById(R.id.lvcallme)
        drawerLayout = findViewById(R.id.drawer_layout)
        // header view of the navigation drawer
        navView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)


        // These views live in the drawer header, so they are looked up on navView rather than on
        // the activity.
        colorLine =navView.findViewById(R.id.colorline)
        colorLine2 =navView.findViewById(R.id.colorline2)
        walletLayout =navView.findViewById(R.id.walletll)
        nameText =navView.findViewById(R.id.tvname)
        mobileText =navView.findViewById(R.id.tvmobile)
        logoutLayout =navView.findViewById(R.id.logoutll)
        changePasswordLayout =navView.findViewById(R.id.changepasswordll)
        howToPlayLayout =navView.findViewById(R.id.howtoplayll)
        gameRatesLayout =navView.findViewById(R.id.gameratesll)
        rateAppLayout =navView.findViewById(R.id.ratell)
        shareLayout =navView.findViewById(R.id.sharell)
        // This repeats the lookup above and yields the same view.
        mobileText =navView.findViewById(R.id.tvmobile)
        myProfileText =navView.findViewById(R.id.tvmyprofile)
        bidHistoryLayout =navView.findViewById(R.id.bidhistoryll)
        contactUsLayout =navView.findViewById(R.id.lvcontactus)
        // This resolves the same id as gameRatesLayout, so both fields hold one view and its
        // visibility is set twice on each refresh.
        ratesImageLayout =navView.findViewById(R.id.gameratesll)
        historyImage =navView.findViewById(R.id.imgHistory)
        winHistoryLayout =navView.findViewById(R.id.winhistoryll)
        drawerButton = findViewById(R.id.drawer)


        // Each id selects one branch of NavClickListener.onClick: 8 opens the drawer, 9 opens
        // starline, 10 and 13 both open Wallet, 11 opens winning history and 12 opens add funds.
        drawerButton.setOnClickListener(NavClickListener(8,this))
        starlineButton.setOnClickListener(NavClickListener(9,this))
        walletLayout.setOnClickListener(NavClickListener(10,this))
        winHistoryLayout.setOnClickListener(NavClickListener(11,this))
        addFundsButton.setOnClickListener(NavClickListener(12,this))
        balanceText.setOnClickListener(NavClickListener(13,this))

        // Logout asks for confirmation in a bottom sheet. Nothing is cleared unless the yes button
        // is pressed.
        logoutLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(this@MainActivity)
                val inflater  = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view  =   inflater.inflate(R.layout.dialoglogout, null,false)
                dialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
                // The sheet window is made transparent so that the rounded drawable on the
                // inflated view forms the visible outline.
                view.setBackground(resources.getDrawable(R.drawable.roundalert))
                dialog.setContentView(view)
                // Both buttons are looked up after setContentView. The !! below assumes the layout
                // defines the yes and no ids.
                val yesButton =  dialog.findViewById<TextView>(R.id.yes)
                val noButton =  dialog.findViewById<TextView>(R.id.no)
                dialog.show()

                yesButton!!.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                        // clear() marks every key for removal, so once apply runs the whole
                        // "MyPrf" store is emptied, not only the three keys named.
                        val prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                        var editor = prefs.edit()
                        editor.remove("user_id")
                        editor.remove("security")
                        editor.remove("mobile")
                        editor.clear()
                        editor.apply()
                        var intent =  Intent(this@MainActivity, login::class.java)
                        startActivity(intent)
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

                        // Finishing the activity keeps back navigation from the login screen from
                        // returning here.
                        finish()

                    }
                })
                noButton!!.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })

            }
        })
        // Drawer ids: 14 opens profile, 15 shares text, 0 opens the app link, 1 opens contact, 2
        // opens game rates, 3 opens change password, 4 opens how to play and 5 opens bid history.
        // Id 16 on historyImage opens wallet history.
        myProfileText.setOnClickListener(NavClickListener(14,this))
        shareLayout.setOnClickListener(NavClickListener(15,this))
        rateAppLayout.setOnClickListener(NavClickListener(0,this))
        contactUsLayout.setOnClickListener(NavClickListener(1,this))
        gameRatesLayout.setOnClickListener(NavClickListener(2,this))
        changePasswordLayout.setOnClickListener(NavClickListener(3,this))
        howToPlayLayout.setOnClickListener(NavClickListener(4,this))
        bidHistoryLayout.setOnClickListener(NavClickListener(5,this))
        historyImage.setOnClickListener(NavClickListener(16,this))

        swipeRefreshLayout.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.setRefreshing(false)


        // The dialog is styled with a transparent window and the custom progress layout, then
        // dismissed at once. Later show() calls reuse this same configured object. If styling
        // throws, the exception is ignored and the dismiss still runs.
        progressDialog  = ProgressDialog(this)
        try {

            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.getWindow()!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()
        // Id 6 opens a chat link built from mobileNumber.
        whatsAppLayout.setOnClickListener(NavClickListener(6,this))


        swipeRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {

                // refreshData only enqueues the request and returns. The list is therefore emptied
                // right away and refilled later, when onResponse sets a new adapter.
                refreshData()
                results.clear()
                recyclerView.adapter?.notifyDataSetChanged()
                // The pull spinner stops now, not when the data arrives. The progress dialog
                // covers the wait instead.
                swipeRefreshLayout.setRefreshing(false)
            }


        })



        recyclerView.addItemDecoration( DividerItemDecoration(this,  DividerItemDecoration.VERTICAL))
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))


        // The name and number shown in the drawer and title come from the last login's stored
        // values. The dashboard response does not update these labels.
        var storedPrefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        userId = storedPrefs.getString("user_id", null)
        mobileNumber = storedPrefs.getString("mobileno", null)
        userName = storedPrefs.getString("user_name", null)
        nameText.setText(userName)
        mobileText.setText(mobileNumber)
        titleText.setText("$userName Welcome to Big Matka.")
        // Selecting the view lets a marquee ellipsize scroll, if the layout sets one.
        titleText.setSelected(true)
        Log.e("player_id", "player_id" + playerId)


        // Id 7 opens the dialer with mobileNumber.
        callMeLayout.setOnClickListener(NavClickListener(7,this))


        // This is the same clearing and redirect as the dashboard block check, keyed on the
        // field's value at the moment onCreate runs.
        if (accountBlockStatus.equals("0")){
            val prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
            var editor = prefs.edit()
            editor.remove("user_id")
            editor.remove("mobile")
            editor.commit()
            var intent = Intent(this, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)

        }


        // The list is emptied before the slider request so the response does not add to stale
        // entries.
        imageList.clear()
        if(ApiClient.NetworkUtil.isConnected(this)){
            progressDialog.show()
            val internalObject = JsonObject()
            internalObject.addProperty("app_key", "YOUR_APP_KEY")

            // Only the app key is sent. The response is handled by SliderCallback, which is given
            // this activity.
            ApiClient.BidApi.getSliderImages(internalObject).enqueue(SliderCallback(this@MainActivity))

        }else {
            progressDialog.dismiss()
            // Without a connection the request is skipped, and the snackbar is anchored to the
            // root layout.
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

    }

    /**
     * Posts app_key, user_id and player_id to the dashboard endpoint and applies the reply to the
     * views, fields and preferences. Retrofit delivers the callback on the main thread, so it may
     * touch views directly. Without a connection it only shows a toast.
     */
    fun refreshData(){
        if(ApiClient.NetworkUtil.isConnected(this)){
            progressDialog.show()
            val internalObject = JsonObject()
            internalObject.addProperty("app_key", "YOUR_APP_KEY")
            internalObject.addProperty("user_id", userId)
            internalObject.addProperty("player_id", playerId)

            ApiClient.BidApi.getDashboardData(internalObject).enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                        // HTTP 2xx
                        if (response.code() in 200..299){
                            progressDialog.dismiss()
                            // Starline is made visible on every 2xx response. It may be hidden
                            // again below when betting_status is "0".
                            starlineButton.setVisibility(View.VISIBLE)
                            // The Gson body is re-parsed as an org.json object. getString throws
                            // JSONException when a key is absent, and nothing here catches it, so
                            // every key read below must be present.
                            var jsob = JSONObject(response.body()!!.toString())
                            Log.e("ttttt",jsob.toString())
                            withdrawStatus= jsob.getString("withdraw_status")
                            maintenanceMsgStatus= jsob.getString("maintainence_msg_status")
                            maintenanceMsg= jsob.getString("app_maintainence_msg")
                            shareMsg= jsob.getString("share_msg")
                            walletAmount= jsob.getString("wallet_amt")
                            mobileNumber= jsob.getString("mobile_no")
                            bettingStatus= jsob.getString("betting_status")
                            transferPointStatus= jsob.getString("transfer_point_status")
                            accountBlockStatus= jsob.getString("account_block_status")
                            // With wallet_amt "250", the text reads "Your Wallet Balance is 250
                            // Pts."
                            balanceText.setText("Your Wallet Balance is $walletAmount Pts.")
                            // finish() does not end this callback, so the return after it skips
                            // the cache writes and checks below.
                            if (accountBlockStatus.equals("0")){
                                // commit() writes synchronously, so the user id and mobile are
                                // gone before the login screen starts.
                                val prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                                var editor = prefs.edit()
                                editor.remove("user_id")
                                editor.remove("mobile")
                                editor.commit()
                                var intent = Intent(this@MainActivity, login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout)

                                finish()
                                return
                            }


                            // The dashboard's mobile_no is cached under the "whatappnumber" key.
                            // These writes happen only for accounts that are not blocked.
                            val prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                            var editor = prefs.edit()
                            editor.putString("withdrawstatus", withdrawStatus)
                            editor.putString("wallet_amt", walletAmount)
                            editor.putString("whatappnumber", mobileNumber)
                            editor.putString("maintenancemsg",maintenanceMsg)
                            editor.putString("transfer_point_status", transferPointStatus)
                            editor.putString("share_msg", shareMsg)
                            editor.apply()
                            editor.commit()
                            // A value of "1" opens the maintenance screen and finishes this
                            // activity. Any other value leaves the screen in place.
                            if (maintenanceMsgStatus.equals("1")) {
                                var intent = Intent(this@MainActivity, maintenancescreen::class.java)
                                startActivity(intent)
                                finish()
                            }


                            // "0" hides every betting, wallet and history control in the screen
                            // and in the drawer. Any other value, including an empty one, shows
                            // them all.
                            if (bettingStatus.equals("0")) {
                                addFundsButton.setVisibility(View.GONE)
                                colorLine.setVisibility(View.GONE)
                                colorLine2.setVisibility(View.GONE)
                                balanceText.setVisibility(View.GONE)
                                starlineButton.setVisibility(View.GONE)
                                walletLayout.setVisibility(View.GONE)
                                winHistoryLayout.setVisibility(View.GONE)
                                bidHistoryLayout.setVisibility(View.GONE)
                                historyImage.setVisibility(View.GONE)
                                gameRatesLayout.setVisibility(View.GONE)
                                howToPlayLayout.setVisibility(View.GONE)
                                ratesImageLayout.setVisibility(View.GONE)
                            }else{

                                addFundsButton.setVisibility(View.VISIBLE)
                                colorLine.setVisibility(View.VISIBLE)
                                colorLine2.setVisibility(View.VISIBLE)
                                balanceText.setVisibility(View.VISIBLE)
                                starlineButton.setVisibility(View.VISIBLE)
                                walletLayout.setVisibility(View.VISIBLE)
                                winHistoryLayout.setVisibility(View.VISIBLE)
                                bidHistoryLayout.setVisibility(View.VISIBLE)
                                historyImage.setVisibility(View.VISIBLE)
                                gameRatesLayout.setVisibility(View.VISIBLE)
                                howToPlayLayout.setVisibility(View.VISIBLE)
                                ratesImageLayout.setVisibility(View.VISIBLE)
                            }
                            swipeRefreshLayout.setRefreshing(false)
                            progressDialog.dismiss()
                            // The match is exact and case-sensitive, so "True" or "1" takes the
                            // error-toast branch and leaves the list empty.
                            val status: String = jsob.getString("status")
                            if (status.equals("true")) {

                                // These values are read even when unused, so a response that lacks
                                // any of these keys throws here, before the list is rebuilt.
                                appLink= jsob.getString("app_link")
                                val versionCode: String = jsob.getString("user_current_version")
                                val minVersion: String = jsob.getString("user_minimum_version")
                                val popStatus: String = jsob.getString("pop_status")
                                val message: String = jsob.getString("message")
                                val link: String = jsob.getString("link")
                                val linkButtonText: String = jsob.getString("link_btn_text")
                                val actionType: String = jsob.getString("action_type")
                                val actionButtonText: String = jsob.getString("action_btn_text")
                                val appDate: String = jsob.getString("app_date")

                                var prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                                var editor = prefs.edit()
                                editor.putString("app_link", appLink)
                                editor.putString("maintenancemsg",maintenanceMsg)
                                editor.apply()
                                editor.commit()
                                Log.e("mmaa", editor!!.toString())


                                // countdown holds what onResume read from preferences. The flag is
                                // written only when the stored value is "0", because a missing key
                                // gives null, which does not equal "0".
                                if (countdown.equals("0")) {
                                    var prefs =
                                        getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                                    var editor = prefs.edit()
                                    editor.putString("countdown", "1")
                                    editor.apply()
                                    editor.commit()
                                    countdown = "1"

                                }
                                // Every element of "result" must carry all twelve keys below, or
                                // parsing stops at that element. Rows of an earlier response that
                                // overlapped this one are dropped first.
                                val jarray: JSONArray = jsob.getJSONArray("result")
                                // Clearing drops every row held so far, so after the loop the list
                                // holds exactly this response's games, in array order.
                                results.clear()
                                val size = jarray.length()

                                for (i in 0 until size) {
                                    val jobject = jarray.getJSONObject(i)


                                    val closeResult: String = jobject.getString("close_result")
                                    val closeTime: String = jobject.getString("close_time")
                                    val gameId: String = jobject.getString("game_id")
                                    val gameName: String = jobject.getString("game_name")
                                    val gameNameHindi: String = jobject.getString("game_name_hindi")
                                    val gameNameLetter: String =
                                        jobject.getString("game_name_letter")
                                    val msg: String = jobject.getString("msg")
                                    // getInt accepts a JSON number or a numeric string such as
                                    // "1". Any other value throws.
                                    val msgStatus: Int = jobject.getInt("msg_status")
                                    val openResult: String = jobject.getString("open_result")
                                    val openTime: String = jobject.getString("open_time")
                                    val openTimeSort: String = jobject.getString("open_time_sort")
                                    val webUrl: String = jobject.getString("web_chart_url")
                                    // The arguments follow ResultHome's constructor order, so a
                                    // swap would put each value in the wrong field.
                                    results.add(ResultHome(closeResult,closeTime,gameId,gameName,gameNameHindi,gameNameLetter,msg,msgStatus,openResult,openTime,openTimeSort,webUrl))

                                }
                                // A new adapter is built on each successful refresh, and it
                                // receives bettingStatus along with the shared list.
                                var gameAdapter = GameAdapter(this@MainActivity,results, bettingStatus)
                                recyclerView.setAdapter(gameAdapter)

                            } else {
                                // This branch is reached only for a 2xx response whose status is
                                // not "true". The code is then between 200 and 299, so the second
                                // message is the one shown.
                                var message=""
                                if (response.code() == 500) {
                                    message = "Internal server error"
                                } else {
                                    message =
                                        "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                                }
                                progressDialog.dismiss()
                                Toast.makeText(this@MainActivity,message, Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            // Non-2xx responses land here: 500 shows "Internal server error",
                            // while any other code, such as 404, shows the generic message.
                            progressDialog.dismiss()
                            Toast.makeText(this@MainActivity, if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                        } } override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // This runs when the request could not complete, for example on a network
                        // error, and it shows the throwable's message.
                        progressDialog.dismiss()
                        Toast.makeText(this@MainActivity,t.message, Toast.LENGTH_SHORT).show()
                    }
                }
            )

        }else {
            progressDialog.dismiss()
            Toast.makeText(this@MainActivity,"No Internet Connection", Toast.LENGTH_SHORT).show()

        }



    }


    /**
     * Android calls onResume after onCreate and on each return to this screen, so the dashboard
     * reloads every time the screen becomes visible. countdown is read before refreshData so that
     * the callback sees the stored value. The list is cleared at once and refilled when the
     * response arrives.
     */
    override fun onResume() {
        var storedPrefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        countdown = storedPrefs.getString("countdown", null)

        refreshData()
        super.onResume()
        results.clear()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    // Shared click handler for the screen and drawer items, chosen by id.
    public class NavClickListener(val id: Int, val owner: MainActivity) : View.OnClickListener{

        /**
         * The id picks exactly one branch. The when has no else, so an id not listed here does
         * nothing. Because this is a nested class inside MainActivity, it can read the activity's
         * private fields through owner.
         */
        override fun onClick(view: View?) {
            when(id)
            {
                15->{
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    // shareMsg is empty until the first 2xx dashboard response, so an early share
                    // sends empty text.
                    intent.putExtra(Intent.EXTRA_TEXT, owner.shareMsg)
                    intent.setType("text/plain")
                    owner.startActivity(intent)
                }
                14->{
                    val intent =  Intent(owner, Profile::class.java)
                    owner.startActivity(intent)
                    owner.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                13->{
                    var intent = Intent(owner, Wallet::class.java)
                    owner.startActivity(intent)
                }
                12->{
                    var intent = Intent(owner, AddFunds::class.java)
                    owner.startActivity(intent)
                }
                11->{
                    var intent = Intent(owner, WinningHistory::class.java)
                    owner.startActivity(intent)
                }
                10->{
                    var intent = Intent(owner, Wallet::class.java)
                    owner.startActivity(intent)
                }
                9->{
                    var intent = Intent(owner,starline::class.java)
                    owner.startActivity(intent)
                }
                8 ->{
                    // open the drawer at the start edge
                    val drawerLayout = owner.drawerLayout
                    // The drawer is looked up by its view id rather than by gravity. If the layout
                    // lacks it, the click throws.
                    val drawerView: View? = drawerLayout.findViewById(R.id.nav_view)
                    if (drawerView == null) {
                        throw IllegalArgumentException("No drawer view found with gravity START")
                    }
                    // The second argument animates the drawer as it opens.
                    drawerLayout.openDrawer(drawerView, true)

                }
                7 ->{
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only fills in the dialer and places no call, so it needs no call
                    // permission.
                    callIntent.setData(Uri.parse("tel:"+owner.mobileNumber))
                    owner.startActivity(callIntent)

                }
                6 ->{

                    // The phone parameter takes mobileNumber exactly as stored, with no formatting
                    // applied.
                    val url = "https://api.whatsapp.com/send?phone=" + owner.mobileNumber
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.data = Uri.parse(url)
                    owner.startActivity(sendIntent)
                }
                0 ->{

                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(owner.appLink))
                    // Until a status-true home response brings the link there is nothing to open.
                    if (owner.appLink.isNotEmpty()) owner.startActivity(intent)
                }
                1 ->{
                    var intent = Intent(owner, contactus::class.java)
                    owner.startActivity(intent)
                    owner.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                2 ->{
                    var intent = Intent(owner, Gamerates::class.java)
                    owner.startActivity(intent)
                    owner.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                3->{
                    var intent = Intent(owner, changepasswordinapp::class.java)
                    owner.startActivity(intent)
                    owner.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                4->{
                    var intent = Intent(owner, howtoplay::class.java)
                    owner.startActivity(intent)
                    owner.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                16->{
                    owner.startActivity(Intent(owner, Wallethistory::class.java))
                }
                5->{
                    val intent = Intent(owner, Bidhistory::class.java)
                    // The extra "back" with value "1" is passed to Bidhistory on this path only.
                    intent.putExtra("back", "1")
                    owner.startActivity(intent)
                    owner.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }


            }
        }

    }
}
