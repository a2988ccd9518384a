/*
 * Collects starline bids in bidItems before they are submitted. onCreate binds the views, hides
 * the session and close-digit inputs, and queues getCurrentDate with WalletCallback. addBid
 * validates digits against digitList and points against minBidPoints, maxBidPoints and the unspent
 * wallet. It keeps one row per digits value, recomputes totalBidPoints and the wallet shown, and
 * rebuilds the adapter. confirmBids opens a dialog whose confirm button hands the rows to
 * StarlineSubmitClickListener.
 */
package com.e.BigMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StarlineBitFormAdapter
import app.callbacks.BidSelectionListener
import app.callbacks.DismissDialogListener
import app.callbacks.StarlineSubmitClickListener
import app.callbacks.WalletCallback
import app.core.network.api.ApiClient
import app.game.model.StarlineBidModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/**
 * Starline bid form of one bid type (extras "title", "id", "gametype" and "pana" from
 * starlinegames). Every starline bid is an open-session bid; WalletCallback fills the wallet,
 * the limits and the date.
 */
class gamebidstarline : AppCompatActivity() {
    lateinit var mainrelay: RelativeLayout
    lateinit var tvTitle: TextView
    lateinit var walletText: TextView
    lateinit var edtdate: TextView
    lateinit var edtDigits: AutoCompleteTextView
    lateinit var edtPoints: EditText
    lateinit var rvadd: RecyclerView
    lateinit var submitButton: AppCompatButton
    lateinit var starlinebidadapter: StarlineBitFormAdapter
    lateinit var progressDialog: ProgressDialog
    @JvmField val bidItems: MutableList<StarlineBidModel> = ArrayList()
    /**
     * walletBalance and totalBidPoints are numeric strings read with toInt. Both must stay
     * parseable, or addBid throws NumberFormatException.
     */
    @JvmField var walletBalance = "0"
    @JvmField var totalBidPoints = "0"
    @JvmField var remainingWallet = 0
    /**
     * Both limits start at 0, so until the wallet reply sets them, every nonzero points value
     * fails the range check.
     */
    @JvmField var minBidPoints = 0
    @JvmField var maxBidPoints = 0
    @JvmField var bidDate = ""
    var initialValue = ""
    var gameTitle = ""
    var gameId = ""
    var userId: String? = ""
    var digitList: List<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_bid)
        gameTitle = intent.getStringExtra("title").toString()
        gameId = intent.getStringExtra("id").toString()
        // The same list feeds the dropdown and the contains check in addBid, so only a listed
        // entry is accepted.
        digitList = Game_bid.digitsFor(intent.getStringExtra("gametype").toString())
        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null)

        mainrelay = findViewById(R.id.mainrelay)
        tvTitle = findViewById(R.id.tvtitle)
        tvTitle.text = intent.getStringExtra("pana")
        walletText = findViewById(R.id.tvwallet)
        edtdate = findViewById(R.id.edtdate)
        // Session choice and close digits are hidden because every row here is built as an Open
        // bid.
        findViewById<View>(R.id.rgsession).visibility = View.GONE
        findViewById<View>(R.id.edtclosedigits).visibility = View.GONE
        edtDigits = findViewById(R.id.edtdigits)
        edtDigits.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, digitList))
        edtPoints = findViewById(R.id.edtpoints)
        rvadd = findViewById(R.id.rvadd)
        rvadd.layoutManager = LinearLayoutManager(this)
        submitButton = findViewById(R.id.btnsubmit)
        findViewById<ImageView>(R.id.imgback).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.btnadd).setOnClickListener { addBid() }
        submitButton.setOnClickListener { confirmBids() }

        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()

        if (ApiClient.NetworkUtil.isConnected(this)) {
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            ApiClient.BidApi.getCurrentDate(params).enqueue(WalletCallback(this))
        } else {
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }

    // Checks the digits and points, then adds a row, or replaces the row with the same digits.
    fun addBid() {
        val digits = edtDigits.text.toString().trim()
        val points = edtPoints.text.toString().trim()
        // left is what the wallet can still cover: with walletBalance "500" and totalBidPoints
        // "300", left is 200.
        val left = walletBalance.toInt() - totalBidPoints.toInt()
        // Points too long for an Int are out of range, as on the other bid form.
        val value = points.toIntOrNull() ?: Int.MAX_VALUE
        // The checks run in order and the first failure wins. Digits "12" not in digitList report
        // invalid digits even when points are empty.
        val message = when {
            digits.isEmpty() -> "Enter digits"
            !digitList.contains(digits) -> "Please enter valid digits"
            points.isEmpty() -> "Enter points"
            value < minBidPoints || value > maxBidPoints ->
                "Minimum bid points $minBidPoints and Maximum bid points $maxBidPoints"
            value > left -> "Wallet points doesn't has sufficient points."
            else -> null
        }
        if (message != null) {
            Snackbar.make(mainrelay, message, Snackbar.LENGTH_SHORT).show()
            return
        }
        // Matching digits update that row's points instead of adding a duplicate, so each digits
        // value has at most one row.
        val row = bidItems.firstOrNull { it.digits == digits }
        if (row != null) {
            row.points = points
        } else {
            bidItems.add(StarlineBidModel("1", bidDate, "Open", digits, "", points))
        }
        // The total is summed from the rows rather than adjusted, so a replaced row counts only
        // its new points. Rows of 100 and 50, then the 100 re-entered as 30, give 80.
        totalBidPoints = bidItems.sumOf { it.points.toInt() }.toString()
        // The wallet shown is the balance minus all bids: 500 - 80 = 420 in that example.
        walletText.text = (walletBalance.toInt() - totalBidPoints.toInt()).toString()
        edtDigits.text.clear()
        edtPoints.text.clear()
        submitButton.visibility = View.VISIBLE
        // The cast succeeds because bidItems was created as an ArrayList. A new adapter is built
        // on every add.
        starlinebidadapter = StarlineBitFormAdapter(this, bidItems as ArrayList<StarlineBidModel>, "1")
        starlinebidadapter.listener = BidSelectionListener(this)
        rvadd.adapter = starlinebidadapter
    }

    // Asks for confirmation, then StarlineSubmitClickListener sends the rows.
    fun confirmBids() {
        // With no rows nothing happens, and the submit button becomes visible only after the first
        // add.
        if (bidItems.size == 0) return
        val dialog = Dialog(this)
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialogbidsubmit, null, false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.background = resources.getDrawable(R.drawable.roundalert)
        dialog.setContentView(view)
        dialog.findViewById<View>(R.id.btncancel).setOnClickListener(DismissDialogListener(dialog))
        dialog.findViewById<View>(R.id.btnconfirm).setOnClickListener(StarlineSubmitClickListener(this, dialog))
        dialog.show()
    }
}
