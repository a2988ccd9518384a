/*
 * Builds the bid screen for one game and one bid type. onCreate reads the intent extras and the
 * stored user id, gives each button its own BidClickHandler, picks the session radio from
 * gamestatus and fills the two autocomplete dropdowns from digitsFor, then calls loadWallet.
 * loadWallet stores the wallet amount, the bid limits and the dates from the server, and displays
 * the wallet minus totalBidPoints. The listener classes after the activity select their behaviour
 * by an integer kind: the click listeners read the chosen item and cast their host, the dismiss
 * listeners do nothing, and an unknown kind throws.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BitFormAdapter
import app.core.network.api.ApiClient
import app.game.model.BitformModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bid form of one bid type of one game (extras "title", "id", "gametype", "pana" and "gamestatus"
 * from Games). BidClickHandler adds, checks and submits the rows; the wallet, the bid limits and
 * the date come from the server.
 */
class Game_bid : AppCompatActivity() {
    // Sets the session of the next bids from the Open and Close radios.
    inner class BidCheckedListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            // Any id other than radioopen, in practice radioclose, gives "2".
            bidType = if (checkedId == R.id.radioopen) "1" else "2"
        }
    }

    lateinit var mainRelay: RelativeLayout
    lateinit var tvTitle: TextView
    lateinit var tvWallet: TextView
    lateinit var edtDate: EditText
    lateinit var radioOpen: RadioButton
    lateinit var radioClose: RadioButton
    lateinit var bidAutoComplete: AutoCompleteTextView
    lateinit var autoCompleteClose: AutoCompleteTextView
    lateinit var edtPoints: EditText
    lateinit var recyclerView: RecyclerView
    lateinit var buttonLayout: View
    lateinit var btnSubmit: AppCompatButton
    lateinit var bidAdapter: BitFormAdapter
    lateinit var progressDialog: ProgressDialog
    @JvmField val items: MutableList<BitformModel> = ArrayList()
    /**
     * A numeric string that loadWallet subtracts from the wallet amount, so it must parse with
     * toInt.
     */
    @JvmField var totalBidPoints: String? = "0"
    var walletAmount: String? = "0"
    var remainingWallet = 0
    /**
     * minBid and maxBid stay 0 until the loadWallet reply sets them.
     */
    var minBid = 0
    var maxBid = 0
    var title = ""
    var gameId = ""
    var gameType = ""
    var gameStatus = ""
    /**
     * Starts as "1" and then follows the radio group: "1" for open, "2" for close.
     */
    var bidType = "1"
    var newDate = ""
    var userId: String? = ""
    var digitList: List<String> = ArrayList()
    var closeList: List<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_bid)
        // A missing extra is a null String?, and its toString() returns the text "null", so these
        // fields are never null; for example, a missing gamestatus becomes "null" and leaves the
        // open radio enabled.
        title = intent.getStringExtra("title").toString()
        gameId = intent.getStringExtra("id").toString()
        gameType = intent.getStringExtra("gametype").toString()
        gameStatus = intent.getStringExtra("gamestatus").toString()
        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null)

        mainRelay = findViewById(R.id.mainrelay)
        tvTitle = findViewById(R.id.tvtitle)
        // The heading shows the pana extra, not title.
        tvTitle.text = intent.getStringExtra("pana")
        tvWallet = findViewById(R.id.tvwallet)
        edtDate = findViewById(R.id.edtdate)
        radioOpen = findViewById(R.id.radioopen)
        radioClose = findViewById(R.id.radioclose)
        bidAutoComplete = findViewById(R.id.edtdigits)
        autoCompleteClose = findViewById(R.id.edtclosedigits)
        edtPoints = findViewById(R.id.edtpoints)
        recyclerView = findViewById(R.id.rvadd)
        recyclerView.layoutManager = LinearLayoutManager(this)
        buttonLayout = findViewById(R.id.buttonlayout)
        btnSubmit = findViewById(R.id.btnsubmit)
        // Each button gets its own BidClickHandler, identified by 0 for back, 1 for add and 2 for
        // submit.
        findViewById<ImageView>(R.id.imgback).setOnClickListener(BidClickHandler(0, this))
        findViewById<View>(R.id.btnadd).setOnClickListener(BidClickHandler(1, this))
        btnSubmit.setOnClickListener(BidClickHandler(2, this))

        // Open and close sessions; when the open session is over only close bids are taken.
        val checkedListener = BidCheckedListener()
        // The listener is attached before the radios are checked below, so the initial check
        // already sets bidType: gamestatus "2" checks close and gives "2"; any other value checks
        // open and gives "1".
        findViewById<RadioGroup>(R.id.rgsession).setOnCheckedChangeListener(checkedListener)
        if (gameStatus == "2") {
            radioOpen.isEnabled = false
            radioClose.isChecked = true
        } else {
            radioOpen.isChecked = true
        }

        // Example: gametype "2" gives the 100 jodis "00" to "99" and an empty close list, so the
        // close field is hidden; gametype "6" gives the digits 0 to 9, and its close field lists
        // every pana.
        digitList = digitsFor(gameType)
        closeList = if (gameType == "6" || gameType == "7") digitsFor("8") else ArrayList()
        if (closeList.isEmpty()) autoCompleteClose.visibility = View.GONE
        bidAutoComplete.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, digitList))
        // The open field's click listener is kind 0 with the session listener as host; the close
        // field's listener is kind 1 with this activity as host.
        bidAutoComplete.onItemClickListener = GameBidItemClickListener(0, checkedListener)
        bidAutoComplete.setOnDismissListener(GameBidDismissListener.NOOP)
        autoCompleteClose.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, closeList))
        autoCompleteClose.onItemClickListener = BidItemClickListener(1, this)
        autoCompleteClose.setOnDismissListener(DismissListener.ALTERNATE)

        // The dialog is shown only while its background and layout_progress content are set, then
        // dismissed at once; loadWallet shows and dismisses this same instance, and any styling
        // error is swallowed.
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()
        loadWallet()
    }

    // Fetches the wallet, the bid limits and today's date.
    fun loadWallet() {
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            ApiClient.BidApi.getCurrentDate(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    progressDialog.dismiss()
                    if (response.isSuccessful) {
                        val jsob = JSONObject(response.body()!!.toString())
                        // The values are read by key in this order, so a missing key or a
                        // non-numeric limit throws before the later fields are set.
                        walletAmount = jsob.getString("wallet_amt")
                        minBid = jsob.getString("min_bid_amount").toInt()
                        maxBid = jsob.getString("max_bid_amount").toInt()
                        newDate = jsob.getString("new_date")
                        edtDate.setText(jsob.getString("date"))
                        // The date field is filled from the server and then locked; new_date is
                        // stored separately in newDate.
                        edtDate.isEnabled = false
                        // Example: wallet_amt "500" with totalBidPoints "120" displays 380.
                        tvWallet.text = (walletAmount!!.toInt() - totalBidPoints!!.toInt()).toString()
                    } else {
                        Toast.makeText(this@Game_bid, if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    Toast.makeText(this@Game_bid, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            // When offline, no request is sent, so walletAmount stays "0" and both limits stay 0.
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Example: 190 ranks as 1, 9, 10 and is kept, while 109 ranks as 1, 10, 9 and is dropped,
     * which leaves 220 panas. Of these, 120 have three different digits (type 3, e.g. 128), 90
     * have two (type 4, e.g. 550) and 10 have one (type 5, e.g. 000); types 7, 8 and any unknown
     * code fall to the else branch and get all 220.
     */
    companion object {
        // Every pana: three digits in rising order, where 0 ranks after 9 (e.g. 128, 190, 550).
        private val panas = (0..999).map { "%03d".format(it) }
            .filter { p -> p.map { if (it == '0') 10 else it - '0' }.let { it[0] <= it[1] && it[1] <= it[2] } }

        /**
         * The digits a bid type takes: 1 single digit, 2 jodi, 3 single pana, 4 double pana,
         * 5 triple pana, 6 half sangam (an open digit), 7 full sangam and 8 (the sangams' close
         * side) any pana.
         */
        @JvmStatic
        fun digitsFor(gameType: String): List<String> = when (gameType) {
            "1", "6" -> (0..9).map { it.toString() }
            "2" -> (0..99).map { "%02d".format(it) }
            "3" -> panas.filter { it.toSet().size == 3 }
            "4" -> panas.filter { it.toSet().size == 2 }
            "5" -> panas.filter { it.toSet().size == 1 }
            else -> panas
        }
    }
}

/**
 * The two shared instances, NOOP with kind 0 and ALTERNATE with kind 1, cover the kinds onDismiss
 * accepts; any other kind throws NullPointerException when the dropdown closes.
 */
class GameBidDismissListener(private val kind: Int) : AutoCompleteTextView.OnDismissListener {

    companion object {
        val NOOP = GameBidDismissListener(
            0
        )
        val ALTERNATE = GameBidDismissListener(
            1
        )
    }

    // both known kinds need no action on dismiss
    override fun onDismiss() {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Kinds 0 to 3 all require host to be a Game_bid.BidCheckedListener, so any other host throws
 * ClassCastException on the first click; any kind outside 0 to 3 throws NullPointerException.
 */
class GameBidItemClickListener(private val kind: Int, private val host: Any) :
    AdapterView.OnItemClickListener {
    // the selected item's text is read but not kept
    override fun onItemClick(adapterView: AdapterView<*>, v: View?, index: Int, id: Long) {
        when (kind) {
            0 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            1 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            2 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            3 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Follows the same rule as GameBidDismissListener: kinds 0 and 1 do nothing and any other kind
 * throws; Game_bid uses its ALTERNATE instance for the close field.
 */
class DismissListener(private val kind: Int) : AutoCompleteTextView.OnDismissListener {


    companion object {
        val NOOP = DismissListener(0)
        val ALTERNATE = DismissListener(1)
    }

    // both known kinds need no action on dismiss
    override fun onDismiss() {
        if (this@DismissListener.kind == 0) {

        } else if (this@DismissListener.kind == 1) {

        } else {
            throw NullPointerException()
        }
    }
}

/**
 * Kinds 0 and 1 both require host to be a Game_bid, which is the host the close field passes in;
 * any other kind throws NullPointerException.
 */
class BidItemClickListener(private val kind: Int, private val host: Any) :
    AdapterView.OnItemClickListener {
    // the selected item's text is read but not kept
    override fun onItemClick(adapterView: AdapterView<*>, v: View?, index: Int, id: Long) {
        when (kind) {
            0 -> {
                host as Game_bid
                adapterView.getItemAtPosition(index).toString()
            }
            1 -> {
                host as Game_bid
                adapterView.getItemAtPosition(index).toString()
            }
            else -> throw NullPointerException()
        }
    }
}
