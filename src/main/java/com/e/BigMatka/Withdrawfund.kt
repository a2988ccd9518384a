/*
 * Shows a withdrawal screen. On creation it reads the stored user id, requests the wallet balance,
 * the user's payment methods and the withdrawal history, and fills a spinner and a list from the
 * replies. loadPaymentMethods builds the three parallel payment lists, the spinner adapter and
 * minAmount. loadWithdrawals rebuilds the transaction list and records lastRequestStatus.
 * WithdrawfundClickListener reads pointsInput, minAmount, selectedPaymentType and
 * lastRequestStatus from this activity when Next is pressed, so the loads decide whether a
 * submission can pass. Swipe-to-refresh reruns both loads, and each reply, failure or offline path
 * dismisses the shared progress dialog and stops the refresh spinner.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.UiUtils
import app.core.network.api.ApiClient
import app.callbacks.WithdrawFundCallback
import app.adapter.WithdrawAdapter
import app.game.model.WithdrawTransactionModel

import com.google.android.material.snackbar.Snackbar

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import org.json.JSONObject

class Withdrawfund : AppCompatActivity() {
    /**
     * Set from each history reply; the Next handler refuses a new request while it contains "0".
     */
    var lastRequestStatus: String = ""
    /**
     * Parsed from "min_amt" in the payment-method reply. It stays 0 until that reply arrives, so
     * until then any entered number passes the minimum check.
     */
    var minAmount: Int = 0
    /**
     * Type string of the spinner entry last chosen; the placeholder entry carries "0", which the
     * Next handler rejects.
     */
    var selectedPaymentType: String = ""
    var statusMessage: String = ""
    @JvmField var walletAmount: String = ""

    /**
     * Parallel lists: index i of each describes the same payment method, and after a load index 0
     * holds the placeholder. For example, a reply with two methods yields types ["0", t1, t2].
     */
    var paymentNames: MutableList<String> = ArrayList()
    var paymentTypes: MutableList<String> = ArrayList()
    var paymentValues: MutableList<String> = ArrayList()

    lateinit var backButton: ImageView
    lateinit var balanceText: TextView
    lateinit var emptyView: ImageView
    lateinit var mainLayout: RelativeLayout
    lateinit var nextButton: AppCompatButton
    lateinit var paymentSpinner: Spinner
    lateinit var pointsInput: EditText
    lateinit var progressDialog: ProgressDialog
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var transactionRecycler: RecyclerView
    var userId: String? = ""
    /**
     * Backing list of the history adapter; it is cleared at the start of each history load and
     * refilled from that load's reply.
     */
    val transactions: ArrayList<WithdrawTransactionModel> = ArrayList()

    companion object {
        const val BACK_INDEX: Int = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawfund)

        backButton = findViewById(R.id.imgback)
        // BACK_INDEX (kind 0) makes WithdrawfundClickListener handle this as the back action.
        backButton.setOnClickListener(WithdrawfundClickListener(BACK_INDEX, this))

        mainLayout = findViewById(R.id.mainrelay)
        paymentSpinner = findViewById(R.id.paymentspin)
        pointsInput = findViewById(R.id.edtpoints)
        balanceText = findViewById(R.id.tvbalance)
        nextButton = findViewById(R.id.btnnext)
        emptyView = findViewById(R.id.tvdata)

        transactionRecycler = findViewById(R.id.rvtransaction)
        transactionRecycler.setHasFixedSize(true)

        transactionRecycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // userId stays null if no "user_id" was ever stored.
        val sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)

        userId = sharedPreferences.getString("user_id", null)

        progressDialog = ProgressDialog(this)
        // The layout is set after show() because ProgressDialog builds its own content when first
        // shown and would replace a layout set earlier. If any step fails, the dialog is simply left
        // unstyled.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (ignored: Exception) {
        }
        progressDialog.dismiss()



        paymentSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // position indexes paymentTypes, which lines up with the shown names because the
                // spinner adapter is built over paymentNames in the same order.
                selectedPaymentType = paymentTypes.get(position)
                selectedPaymentType.contains("0")
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })

        pointsInput.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(pointsInput, InputMethodManager.SHOW_IMPLICIT)


        // Kind 1 routes Next presses to the listener's validation and submit path.
        nextButton.setOnClickListener(WithdrawfundClickListener(1, this))


        swipeRefresh = findViewById(R.id.swipeToRefresh)
        swipeRefresh.setColorSchemeResources(R.color.black)

        swipeRefresh.setRefreshing(false)
        // Each load's response, failure or offline branch turns the refresh spinner off again.
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipeRefresh.setRefreshing(true)
                loadPaymentMethods()
                loadWithdrawals()
                // Both loads only enqueue requests, so their callbacks run after these clears. The
                // lists are therefore empty when the replies append, and the notify stops the
                // spinner from showing entries that were just removed.
                paymentNames.clear()
                paymentTypes.clear()
                paymentValues.clear()
                transactions.clear()
                (paymentSpinner.adapter as ArrayAdapter<*>?)?.notifyDataSetChanged()
            }
        })

        // The reply to the balance request is handled by WithdrawFundCallback, not by this class.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            ApiClient.BidApi.getWalletBalance(params).enqueue(WithdrawFundCallback(this))
        } else {
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

        loadPaymentMethods()
        loadWithdrawals()


    }

    fun loadPaymentMethods() {
        if (ApiClient.NetworkUtil.isConnected(this)) {
            // The object returned by UiUtils.showProgressDialog, given the shared dialog, is
            // filled with app_key and user_id and sent as the request's parameters.
            UiUtils.showProgressDialog(progressDialog).apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
            }.let { params ->
                ApiClient.BidApi.userPaymentMethodList(params).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (UiUtils.isSuccessful(call, "call", response, "response")) {
                            swipeRefresh.isRefreshing = false
                            // The Gson body is reparsed with org.json, whose getString and
                            // getJSONArray throw JSONException if a key is missing.
                            JSONObject(response.body()!!.toString()).apply {
                                progressDialog.dismiss()

                                // toInt throws NumberFormatException unless min_amt is a plain
                                // integer string; for example, "500" gives 500.
                                minAmount = getString("min_amt").toInt()

                                getJSONArray("result").let {
                                    for (i in 0 until it.length()) {
                                        it.getJSONObject(i).let {
                                            // Each name shows the method's value in brackets; for
                                            // example, name "A" with value "B" gives "A ( B )".
                                            paymentNames.add(it.getString("name") + " ( " + it.getString("value") + " )")
                                            paymentTypes.add(it.getString("type"))
                                            paymentValues.add(it.getString("value"))
                                        }
                                    }
                                }

                                // The placeholder is inserted at index 0 of all three lists after
                                // the loop so they stay aligned. Its type "0" is what the Next
                                // handler treats as no method chosen.
                                paymentTypes.add(0, "0")
                                paymentNames.add(0, "Select Payment Method")
                                paymentValues.add(0, "nothing")


                                val dataAdapter: ArrayAdapter<String> = object : ArrayAdapter<String>(this@Withdrawfund, R.layout.spiner_row1, paymentNames) {
                                    // Returning false for position 0 makes the placeholder
                                    // unselectable in the dropdown, though it still shows as the
                                    // initial selection.
                                    override fun isEnabled(position: Int): Boolean {
                                        return position != 0
                                    }

                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
                                        // Gray marks the placeholder row; real methods are drawn
                                        // in black.
                                        view.setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
                                        return view
                                    }
                                }
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                // A new adapter is installed on each successful load rather than
                                // the old one being updated.
                                paymentSpinner.adapter = dataAdapter
                            }
                        } else {
                            progressDialog.dismiss()
                            swipeRefresh.isRefreshing = false
                            Toast.makeText(
                                    this@Withdrawfund,
                                    if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        progressDialog.dismiss()
                        swipeRefresh.isRefreshing = false
                        Toast.makeText(this@Withdrawfund, t.message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        } else {
            progressDialog.dismiss()
            swipeRefresh.isRefreshing = false
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }

    fun loadWithdrawals() {
        // Clearing and notifying first empties the visible list at once, so old rows do not stay
        // on screen while the request is in flight or if it fails.
        transactions.clear()
        transactionRecycler.adapter?.notifyDataSetChanged()
        if (ApiClient.NetworkUtil.isConnected(this)) {
            UiUtils.showProgressDialog(progressDialog).apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
            }.let {
                ApiClient.BidApi.withdrawTransactionHistory(it).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (UiUtils.isSuccessful(call, "call", response, "response")) {

                            JSONObject(response.body()!!.toString()).apply {
                                progressDialog.dismiss()
                                // This is stored before the status check, so it is updated even
                                // when the reply reports no history.
                                lastRequestStatus = getString("last_request_status")
                                swipeRefresh.isRefreshing = false

                                // status is compared as a string, and org.json's getString turns a
                                // JSON boolean true into "true", so both forms match.
                                if (getString("status") == "true") {
                                    emptyView.visibility = View.GONE
                                    getJSONArray("withdrawdata").let {
                                        for (i in 0 until it.length()) {
                                            it.getJSONObject(i).apply {
                                                // Fields go to the WithdrawTransactionModel
                                                // constructor in this fixed order, and a missing key
                                                // in any entry throws JSONException at that entry.
                                                transactions.add(WithdrawTransactionModel(
                                                    getString("request_amount"),
                                                    getString("request_number"),
                                                    getString("request_status"),
                                                    getString("payment_method"),
                                                    getString("bank_name"),
                                                    getString("branch_address"),
                                                    getString("ac_holder_name"),
                                                    getString("ac_number"),
                                                    getString("ifsc_code"),
                                                    getString("paytm_number"),
                                                    getString("google_pay_number"),
                                                    getString("phone_pay_number"),
                                                    getString("remark"),
                                                    getString("payment_receipt"),
                                                    getString("insert_date")
                                                ))
                                            }
                                        }
                                    }

                                    // A fresh adapter is bound over the shared transactions list
                                    // on each success, and its click listener takes no action on
                                    // withdrawal rows.
                                    WithdrawAdapter(this@Withdrawfund, transactions).apply {
                                        transactionRecycler.adapter = this
                                        listener = CategoryClickListener()
                                    }
                                } else {
                                    // A status other than "true" shows the empty-state image and
                                    // passes the reply and the key "msg" to
                                    // UiUtils.showJsonSnackbar.
                                    emptyView.visibility = View.VISIBLE
                                    UiUtils.showJsonSnackbar(this, "msg", mainLayout, Snackbar.LENGTH_SHORT)
                                }
                            }
                        } else {
                            progressDialog.dismiss()
                            swipeRefresh.isRefreshing = false
                            Toast.makeText(
                                    this@Withdrawfund,
                                    if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Retrofit calls this when no HTTP response was obtained; the message is both
                    // shown in a toast and logged.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        progressDialog.dismiss()
                        swipeRefresh.isRefreshing = false
                        Toast.makeText(this@Withdrawfund, t.message, Toast.LENGTH_SHORT).show()
                        Log.e("cc", "      " + t.message)
                    }
                })
            }
        } else {
            progressDialog.dismiss()
            swipeRefresh.isRefreshing = false
            Snackbar.make(mainLayout, "No Internet Connnection", Snackbar.LENGTH_SHORT).show()
        }
    }

}
