/*
 * Lets a signed-in user add points by paying over UPI, and shows their deposit history and latest
 * fund request. On create, the activity calls loadLimits for the amount limits, the allowed UPI
 * apps and the last request. It then calls loadTransactions for the deposit list; both post JSON
 * with Retrofit, and a swipe refresh repeats both. Next checks the typed amount against minAmount
 * and maxAmount, asks for the admin bank details and opens a dialog that builds an EasyUpiPayment
 * for the chosen app. The result comes back in onTransactionCompleted, which reports a success to
 * the server, or keeps it in unreportedPayment until loadTransactions runs online. The radio
 * status flags, the limits and the one progress dialog are shared state read across these steps.
 */
package com.e.BigMatka

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.network.api.ApiClient
import app.callbacks.AddFundsBankCallback
import app.callbacks.AddFundsCallback
import app.adapter.AddFundAdapter
import app.game.model.AddFundsModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.shreyaspatil.easyupipayment.EasyUpiPayment
import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import com.shreyaspatil.easyupipayment.model.PaymentApp
import com.shreyaspatil.easyupipayment.model.TransactionDetails
import java.util.Random
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentStatusListener so that EasyUpiPayment calls onTransactionCompleted or
 * onTransactionCancelled on this activity after the UPI app returns.
 */
class AddFunds : AppCompatActivity(), PaymentStatusListener {
    /**
     * Lower bound for the entered amount, filled by loadLimits from min_amt. Until that response
     * arrives both bounds are 0, so only an amount of 0 passes the Next check; 100, for example,
     * fails because 100 > 0.
     */
    @JvmField
    var minAmount = 0
    /**
     * Upper bound, from max_amt; an amount equal to it still passes because the check rejects only
     * values strictly above it.
     */
    @JvmField
    var maxAmount = 0

    @JvmField
    var tvRequestNumber: TextView? = null

    @JvmField
    var tvRequestAmount: TextView? = null
    @JvmField
    var tvRequestDay: TextView? = null
    @JvmField
    var tvRequestStatus: TextView? = null
    @JvmField
    var rlDetails: RelativeLayout? = null

    @JvmField
    var tvTitleAmount: TextView? = null

    @JvmField
    var rlRequest: RelativeLayout? = null

    @JvmField
    var btnUpload: AppCompatButton? = null

    @JvmField
    var tvRequestView: TextView? = null



    @JvmField
    var imgBack: ImageView? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null


    /**
     * Kept across dialog taps: a new instance replaces it only when a builder could be made,
     * otherwise the last one built is started again.
     */
    var easyUpiPayment: EasyUpiPayment? = null
    /**
     * Set fresh on each tap of the payment option in the Next dialog, and read again when a
     * success is reported, where it serves as both txn_id and txn_ref.
     */
    var transactionId: String? = null
    // A paid deposit that could not be reported while offline; the next online load reports it.
    var unreportedPayment: TransactionDetails? = null

    @JvmField
    var rgButtons: RadioGroup? = null

    @JvmField
    var gpayButton: RadioButton? = null

    @JvmField
    var phonePeButton: RadioButton? = null

    @JvmField
    var othersButton: RadioButton? = null

    @JvmField
    var edtAmount: EditText? = null

    @JvmField
    var mainRelay: LinearLayout? = null

    /**
     * One progress dialog shared by every network call here; whichever response arrives first
     * dismisses it, even while another request is still running.
     */
    @JvmField
    var pDialog: ProgressDialog? = null

    @JvmField
    var btnNext: AppCompatButton? = null


    @JvmField
    var rvTransaction: RecyclerView? = null
    /**
     * Read from the MyPrf preferences in onCreate; getString returns null when the key is absent,
     * and that value is then sent as user_id.
     */
    var userId: String? = ""
    var mobile: String? = ""

    /**
     * Shown by the bank-details dialog of AddFundsClickListener mode 1, together with
     * accountNumber and ifscCode; an empty string shows as a blank field.
     */
    @JvmField
    var holderName = ""

    @JvmField
    var accountNumber = ""

    @JvmField
    var ifscCode = ""
    /**
     * Reused for every load: loadTransactions clears it, fills it from the response and hands this
     * same list to a new adapter.
     */
    val transactionList: ArrayList<AddFundsModel> = ArrayList<AddFundsModel>()

    /**
     * These request fields are overwritten for each entry of last_req_detail in loadLimits, so
     * after the loop they hold the last entry's values.
     */
    @JvmField
    var requestAmount = ""

    @JvmField
    var requestNumber = ""

    @JvmField
    var requestStatus = ""

    @JvmField
    var insertDate = ""
    var vpa: String? = ""
    /**
     * Request codes that onRequestPermissionsResult matches against; onStart uses a third code, 1.
     */
    val readPermissionRequest = 197
    val cameraPermissionRequest = 341

    /**
     * Server flags from loadLimits; only the exact string "1" makes the matching radio button
     * visible.
     */
    @JvmField
    var otherUpiOption = ""

    @JvmField
    var googleUpiOption = ""

    @JvmField
    var phoneUpiOption = ""

    /**
     * "1" marks the chosen UPI app and "0" the others. The radio listener sets exactly one to "1",
     * and the three values are sent as upigpay, upiphonepe and otherupi and also pick the
     * PaymentApp.
     */
    @JvmField
    var gpayStatus = ""
    @JvmField
    var phonePeStatus = ""

    @JvmField
    var otherStatus = ""
    /**
     * Maps the status by enum ordinal, so the branches depend on TransactionStatus declaring
     * failed, success and submitted in that order. On success the report uses the amount still in
     * edtAmount and the current app flags, not values taken from transactionDetails.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        Log.e("TransactionDetails", "     $transactionDetails")
        // status order: failed, success, submitted
        when (transactionDetails.transactionStatus.ordinal) {

            1 -> {
                // txn_ref is the same id as txn_id; transactionId is set when a payment is started
                // from the Next dialog.
                val txnRef = transactionId!!
                if (ApiClient.NetworkUtil.isConnected(this)) {
                    pDialog!!.show()
                    val `object` = JsonObject()
                    `object`.addProperty("app_key", "APP_KEY_PLACEHOLDER")
                    `object`.addProperty("user_id", userId)
                    `object`.addProperty("amount", edtAmount!!.text.toString().trim())
                    `object`.addProperty("txn_id", transactionId)
                    `object`.addProperty("txn_ref", txnRef)
                    // amount and request_amount carry the same trimmed text.
                    `object`.addProperty("request_amount", edtAmount!!.text.toString().trim())
                    `object`.addProperty("upigpay", gpayStatus)
                    `object`.addProperty("upiphonepe", phonePeStatus)
                    `object`.addProperty("otherupi", otherStatus)



                    Log.e("objectreply", `object`.toString())
                    // The reply is handed to AddFundsCallback, which receives this activity.
                    ApiClient.BidApi.addMoneyViaUpi(`object`).enqueue(AddFundsCallback(this))
                } else {
                    pDialog!!.dismiss()
                    Snackbar.make(mainRelay!!, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                    // Held so that the next online loadTransactions calls this method again with
                    // it; a later offline success replaces an earlier one.
                    unreportedPayment = transactionDetails
                }
                // Shown for a success whether or not the report could be sent.
                showToast("Success")
            }


            0 -> showToast("Failed")
            2 -> showToast("Pending | Submitted")
        }
    }

    /**
     * Only informs the user; transactionId and the form keep their values.
     */
    override fun onTransactionCancelled() {
        showToast("Cancelled by user")
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after super so the closing screen fades out.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_funds)


        // Mode 0 of AddFundsClickListener routes the back arrow through onBackPressed, so it fades
        // like the system back key.
        imgBack = findViewById(R.id.imgback)
        (imgBack as View).setOnClickListener(AddFundsClickListener(0, this))



        rgButtons = findViewById(R.id.rgbtns)
        gpayButton = findViewById(R.id.gpaybtn)
        phonePeButton = findViewById(R.id.phonepebtn)
        othersButton = findViewById(R.id.othersbtn)
        edtAmount = findViewById(R.id.edtamount)
        mainRelay = findViewById(R.id.mainrelay)
        btnNext = findViewById(R.id.btnnext)
        tvRequestNumber = findViewById(R.id.tvrequestnumber)
        tvRequestAmount = findViewById(R.id.tvrequestamount)
        tvRequestDay = findViewById(R.id.tvrequestday)
        tvRequestStatus = findViewById(R.id.tvrequeststatus)
        tvTitleAmount = findViewById(R.id.tvtitleamount)
        rlRequest = findViewById(R.id.rl)
        rlDetails = findViewById(R.id.rldetails)
        btnUpload = findViewById(R.id.btnupload)

        tvRequestView = findViewById(R.id.tvrequestview)

        val imgQuestion = findViewById<ImageView>(R.id.imgquestion)


        rvTransaction = findViewById(R.id.rvtransaction)

        // Fixed size lets RecyclerView keep its own bounds when the adapter's items change.
        rvTransaction!!.setHasFixedSize(true)
       rvTransaction!!.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

         // Keeps the three status flags in step with the checked button, so exactly one becomes
         // "1". When nothing is checked, as after clearCheck, the flags keep their old values and
         // a snackbar asks for a choice.
         rgButtons!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
          override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
             if (gpayButton!!.isChecked) {
                 setGpayStatus("1")
                 setPhonePeStatus("0")


                 setOtherStatus("0")
            } else if (phonePeButton!!.isChecked) {
                setPhonePeStatus("1")
                 setGpayStatus("0")
                 setOtherStatus("0")

            } else if (othersButton!!.isChecked) {
                setOtherStatus("1")
                 setGpayStatus("0")
                 setPhonePeStatus("0")
            } else {
                 Snackbar.make(mainRelay!!, "Please Select a UPI Method", Snackbar.LENGTH_SHORT).show()
            }
              Log.e("btnskastatus", StringBuilder().append("gpay").append(gpayStatus).append(" + phonepe").append(phonePeStatus).append(" + other").append(otherStatus).toString())
        }
    })


        //Do not have permissions, request them now
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for write and camera together under cameraPermissionRequest, which
            // onRequestPermissionsResult expects as a two-element result.
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                cameraPermissionRequest
            )
        }
        // Read storage is requested separately under readPermissionRequest.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                readPermissionRequest
            )
        }
        pDialog = ProgressDialog(this)
        // ProgressDialog builds its own content the first time it is shown, so the custom layout
        // is set after show(). The dialog is then dismissed, and every later show() brings back
        // this styled one; errors here are ignored.
        try {
            pDialog!!.show()
            pDialog!!.setCancelable(false)
            (pDialog!!.window as Window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pDialog!!.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {

        }
        pDialog!!.dismiss()
        ProgressDialog(this)
        // A key missing from MyPrf leaves the matching field null.
        getSharedPreferences("MyPrf", Context.MODE_PRIVATE).let {
            userId = it.getString("user_id", null)
            mobile = it.getString("mobile", null)
        }
        // Opens the keyboard on the amount field so typing can start at once.
        edtAmount!!.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edtAmount!!, InputMethodManager.SHOW_IMPLICIT)
        btnNext!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard before any snackbar or dialog appears.
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                val message: String
                val layout: LinearLayout
                // Empty input is caught first, so the parse below never sees an empty string.
                if (edtAmount!!.text.length == 0) {
                    message = "Please enter your point"
                    layout = mainRelay!!
                } else {
                    // An amount too long for an Int is out of range.
                    val value = edtAmount!!.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                    // Example with min 100 and max 5000: "50" and "6000" are rejected, while "100"
                    // and "5000" pass. "12.5" does not parse as an Int, becomes Int.MAX_VALUE and
                    // is rejected.
                    if (value < minAmount || value > maxAmount) {
                        message = "minimum point " + minAmount.toString() + " and Maximum point " + maxAmount.toString()
                        layout = mainRelay!!

                    } else {
                        // The bank details are requested through AddFundsBankCallback while the
                        // payment dialog opens; the dialog does not wait for the reply.
                        if (ApiClient.NetworkUtil.isConnected(this@AddFunds)) {
                            pDialog!!.show()
                            val `object` = JsonObject()
                            `object`.addProperty("app_key", "APP_KEY_PLACEHOLDER")
                            ApiClient.BidApi.getAdminBankDetails(`object`).enqueue(AddFundsBankCallback(this@AddFunds))

                        } else {
                            pDialog!!.dismiss()
                            Snackbar.make(mainRelay!!, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                        }
                        // Refreshes limits and UPI options whether or not the bank request could
                        // be sent.
                        loadLimits()
                        val dialog = Dialog(this@AddFunds)
                        val dialogView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                            R.layout.dailogpaymentbox,
                            null,
                            false
                        )
                        (dialog.window as Window).setBackgroundDrawableResource(android.R.color.transparent)
                        dialogView.background = resources.getDrawable(R.drawable.roundalert)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(dialogView)
                        // Only rlHindi stays visible and starts the payment; rlEnglish is hidden.
                        val rlEnglish = dialog.findViewById<RelativeLayout>(R.id.rlenglish)
                        val rlHindi = dialog.findViewById<RelativeLayout>(R.id.rlhindi)
                        rlEnglish.setVisibility(View.GONE)
                        rlHindi.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Builds a new id on each tap from "TID", the current epoch
                                // milliseconds, a random number from 0 to 1800000 and the fixed
                                // digits 20000. If nextInt gives 42, the id ends in 4220000, so
                                // its length varies with the random part.
                                val intRandom = Random()
                                val randomSuffix = intRandom.nextInt(1800001).toString() + "" + "20000"
                                transactionId = "TID" + System.currentTimeMillis() + randomSuffix
                                var payment: PaymentApp
                                // Google Pay is used if its flag is "1", then PhonePe; any other
                                // state, including the others option, uses PaymentApp.ALL.
                                payment = if (gpayStatus == "1") {
                                    PaymentApp.GOOGLE_PAY
                                } else if (phonePeStatus == "1") {
                                    PaymentApp.PHONE_PE
                                } else {
                                    PaymentApp.ALL
                                }
                                // vpa is read at tap time, not when the dialog opened. If vpa or
                                // transactionId is null, no builder is made. The amount gets ".00"
                                // appended, so "500" is sent as "500.00".
                                val paymentBuilder: EasyUpiPayment.Builder? = vpa?.let { payeeVpa ->
                                    transactionId?.let { id ->
                                        EasyUpiPayment.Builder(this@AddFunds)
                                            .with(payment)
                                            .setPayeeVpa(payeeVpa)
                                            .setPayeeName("Add Money")
                                            .setTransactionId(id)
                                            .setTransactionRefId(transactionId!!)
                                            .setDescription("Add Money-$mobile")
                                            .setAmount(
                                                StringBuilder().append(edtAmount!!.text.toString())
                                                    .append(".00")
                                                    .toString()
                                            )
                                    }
                                }
                                // Without a new builder, the previously built easyUpiPayment is
                                // started. Any exception from building or starting is caught, the
                                // dialog closes and the exception message is shown.
                                try {
                                    if (paymentBuilder != null) {
                                        this@AddFunds.easyUpiPayment = paymentBuilder.build()
                                    }
                                    this@AddFunds.easyUpiPayment!!.setPaymentStatusListener(this@AddFunds)
                                    this@AddFunds.easyUpiPayment!!.startPayment()
                                    dialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    dialog.dismiss()
                                    Toast.makeText(
                                        this@AddFunds,
                                        StringBuilder().append("").append(e.message).toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()

                                }

                            }
                        })
                        dialog.show()
                        // Returning skips the snackbar below, which is reached only from the two
                        // invalid-input branches that set message and layout.
                        return
                    }
                }
                Snackbar.make(layout, message, Snackbar.LENGTH_SHORT).show()
            }
        })

        // Mode 1 opens the bank-details dialog.
        tvRequestView!!.setOnClickListener(AddFundsClickListener(1, this))
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh)

        swipeRefreshLayout!!.setColorSchemeResources(R.color.black)
        swipeRefreshLayout!!.setRefreshing(false)
        // Both loads run on create and again on each pull. Each one clears the refresh spinner
        // when it finishes, so the first to return stops it.
        loadLimits()
        loadTransactions()
        swipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipeRefreshLayout!!.setRefreshing(true)
                loadLimits()
              loadTransactions()
            }
        })

    }



    fun setGpayStatus(gpayStatus: String) {
        this.gpayStatus = gpayStatus
    }

    fun setPhonePeStatus(phonePeStatus: String) {
        this.phonePeStatus = phonePeStatus
    }

    fun setOtherStatus(otherStatus: String) {
        this.otherStatus = otherStatus
    }

    class RecordClickListener : AddFundAdapter.AddFundItemClickListener {
        // item clicks in the deposit history need no action
        override fun onItemClick(view: View, amount: String, requestNumber: String) {}
    }

    fun loadTransactions() {
        // The list is cleared and the current adapter notified before any request, so old rows
        // vanish at once, even offline.
        transactionList.clear()
        rvTransaction!!.adapter?.notifyDataSetChanged()
        // A held-back success is cleared before it is reported, so a reload caused by that report
        // fetches the list instead of reporting again. That call returns without fetching.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            // Reporting a payment held back offline reloads this list when the server has it.
            unreportedPayment?.let { unreportedPayment = null; onTransactionCompleted(it); return }
            pDialog!!.show()
            val `object` = JsonObject()
            `object`.addProperty("app_key", "APP_KEY_PLACEHOLDER")
            `object`.addProperty("user_id", userId)

              ApiClient.BidApi.getAutoDepositList(`object`).enqueue(object : Callback<JsonObject> {
                  override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                      val depositresponse = response.toString()
                      Log.e("depositresponse", depositresponse)
                      // Only an HTTP success is parsed: the body is re-read through org.json, and
                      // status must be the string "true".
                      if (response.isSuccessful) {
                          val resp: String = response.body()!!.toString()
                          val jsob = JSONObject(resp)
                          Log.e("addfundjsob", jsob.toString())
                          Log.e("adddresponse", response.toString())
                          pDialog!!.dismiss()
                          swipeRefreshLayout!!.setRefreshing(false)
                          if (jsob.getString("status").equals("true")) {
                              val jar = jsob.getJSONArray("result")
                              // Every row needs all ten keys; getString throws JSONException on a
                              // missing one.
                              for (i in 0 until jar.length()) {
                                  val jobj = jar.getJSONObject(i)
                                  Log.e("objectadd", jobj.toString())
                                  val id = jobj.getString("id")
                                  val userId = jobj.getString("user_id")
                                  val amount = jobj.getString("amount")
                                  val txRequestNumber = jobj.getString("tx_request_number")
                                  val txnId = jobj.getString("txn_id")
                                  val txnRef = jobj.getString("txn_ref")
                                  val insertDate = jobj.getString("insert_date")
                                  val fundStatus = jobj.getString("fund_status")
                                  val depositType = jobj.getString("deposit_type")
                                  val rejectRemark = jobj.getString("reject_remark")

                             transactionList.add(
                                      AddFundsModel(
                                          id,
                                          userId,
                                          amount,
                                          txRequestNumber,
                                          txnId,
                                          txnRef,
                                          insertDate,
                                          fundStatus,
                                          depositType,
                                          rejectRemark
                                      )
                                  )
                              }

                              // A new adapter is made for each load and given a
                              // RecordClickListener.
                              val addFundAdapter = AddFundAdapter(
                                  this@AddFunds,

                                  transactionList
                              )
                              rvTransaction!!.adapter = addFundAdapter
                              addFundAdapter.listener = RecordClickListener()
                          } else {
                              // When status is not "true", the server's msg is shown and the
                              // cleared list stays empty.
                              Snackbar.make(mainRelay!!, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show()
                          }
                      } else {
                          pDialog!!.dismiss()
                          swipeRefreshLayout!!.setRefreshing(false)
                          // HTTP 500 gets its own text; any other failing code gets the generic
                          // one.
                          Toast.makeText(
                              this@AddFunds,
                              if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                              Toast.LENGTH_SHORT
                          ).show()
                      }
                  }

                  // Transport errors and body conversion errors from Retrofit arrive here; the
                  // toast shows the throwable's message.
                  override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                      pDialog!!.dismiss()
                      swipeRefreshLayout!!.setRefreshing(false)
                      Toast.makeText(this@AddFunds, t.message, Toast.LENGTH_SHORT).show()
                      Log.e("cc", "      " + t.message)
                  }
              })
        } else {
            pDialog!!.dismiss()
            swipeRefreshLayout!!.setRefreshing(false)
            Snackbar.make(mainRelay!!, "No Internet Connnection", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches limits, allowed UPI apps and the latest fund request in one call, so the amount
     * check and the visible buttons match the server only after it returns.
     */
    fun loadLimits() {
        if (ApiClient.NetworkUtil.isConnected(this)) {
            pDialog!!.show()
            val `object` = JsonObject()
            `object`.addProperty("app_key", "APP_KEY_PLACEHOLDER")
            `object`.addProperty("user_id", userId)
                ApiClient.BidApi.lastFundRequestDetail(`object`).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            val depositamount = response.toString()
                            Log.e("reponseamount", depositamount)
                            val resp = response.body()!!.toString()
                            val jsobAmount = JSONObject(resp)
                            // min_amt and max_amt must be whole numbers in string form; "100.00"
                            // would make toInt throw NumberFormatException.
                            minAmount = jsobAmount.getString("min_amt").toInt()
                            maxAmount = jsobAmount.getString("max_amt").toInt()
                            otherUpiOption = jsobAmount.getString("other_upi_option")
                            googleUpiOption = jsobAmount.getString("google_upi_option")
                            phoneUpiOption = jsobAmount.getString("phone_upi_option")
                            Log.e("stastus", otherUpiOption)
                            Log.e("statusofothers", googleUpiOption + phoneUpiOption)
                            Log.e("mini, Maxi", (minAmount + maxAmount).toString())
                            // This chain only decides the case where all three options are "0":
                            // then Next and every radio button are hidden and a toast explains
                            // why. In other cases the three checks below set each button anyway;
                            // for example, google "1", phone "0" and other "1" show Google Pay and
                            // others and hide PhonePe.
                            if (!(googleUpiOption == "0")) {
                                gpayButton!!.setVisibility(View.VISIBLE)
                            } else if (!(phoneUpiOption == "0")) {
                                phonePeButton!!.setVisibility(View.VISIBLE)
                            } else if (!(otherUpiOption == "0")) {
                                othersButton!!.setVisibility(View.VISIBLE)
                            } else {
                                btnNext!!.setVisibility(View.GONE)
                                gpayButton!!.setVisibility(View.GONE)
                                phonePeButton!!.setVisibility(View.GONE)
                                othersButton!!.setVisibility(View.GONE)
                                Toast.makeText(
                                    this@AddFunds,
                                    "Auto Deposit is temporary disabled. Contact to Admin.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Each button is visible only for the exact value "1"; any other
                            // value, such as "2", hides it even if the chain above showed it.
                            if (googleUpiOption == "1") {
                                gpayButton!!.setVisibility(View.VISIBLE)
                            } else {
                                gpayButton!!.setVisibility(View.GONE)
                            }
                            if (phoneUpiOption == "1") {
                                phonePeButton!!.setVisibility(View.VISIBLE)
                            } else {
                                phonePeButton!!.setVisibility(View.GONE)
                            }
                            if (otherUpiOption == "1") {
                                othersButton!!.setVisibility(View.VISIBLE)
                            } else {
                                othersButton!!.setVisibility(View.GONE)
                            }
                            swipeRefreshLayout!!.setRefreshing(false)
                            // The limits above are applied even when status is not "true"; only
                            // the last-request block depends on it.
                            if (jsobAmount.getString("status").equals("true")) {
                                pDialog!!.dismiss()
                                val lastRequests = jsobAmount.getJSONArray("last_req_detail")
                                rlDetails!!.setVisibility(View.VISIBLE)
                                btnUpload!!.setVisibility(View.VISIBLE)
                                // Each entry overwrites the same fields and views, so the last
                                // entry in the array is what stays on screen.
                                for (k in 0 until lastRequests.length()) {
                                    val lastRequest = lastRequests.getJSONObject(k)
                                    val fundRequestId = lastRequest.getString("fund_request_id")
                                    requestAmount = lastRequest.getString("request_amount")
                                    requestNumber = lastRequest.getString("request_number")
                                    requestStatus = lastRequest.getString("request_status")
                                    insertDate = lastRequest.getString("insert_date")
                                    tvRequestNumber!!.setText(requestNumber)
                                    tvRequestAmount!!.setText("$requestAmount Points")
                                    tvRequestDay!!.setText(insertDate)
                                    // "0" shows Pending and reveals the request box, the title and
                                    // the Next button, even if Next was hidden above. "1" shows
                                    // Rejected and any other value shows Approved, without
                                    // changing visibility.
                                    if (requestStatus == "0") {
                                        tvRequestStatus!!.setText("Pending");rlRequest!!.setVisibility(View.VISIBLE)
                                        tvTitleAmount!!.setVisibility(View.VISIBLE)
                                        btnNext!!.setVisibility(View.VISIBLE)

                                    } else {

                                        if (requestStatus == "1") tvRequestStatus!!.setText("Rejected") else tvRequestStatus!!.setText(
                                            "Approved"
                                        )
                                    }
                                }
                            } else {
                                pDialog!!.dismiss()
                            }
                        } else {
                            pDialog!!.dismiss()
                            swipeRefreshLayout!!.setRefreshing(false)
                            Toast.makeText(
                                this@AddFunds,
                                if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        pDialog!!.dismiss()
                        swipeRefreshLayout!!.setRefreshing(false)
                        Toast.makeText(this@AddFunds, t.message, Toast.LENGTH_SHORT).show()
                    }
                })
        } else {
            pDialog!!.dismiss()
            swipeRefreshLayout!!.setRefreshing(false)
            Snackbar.make(mainRelay!!, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Results are matched by request code: readPermissionRequest expects one result,
     * cameraPermissionRequest two, and the code 1 from onStart at least one; the grant values are
     * only read.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != readPermissionRequest) {
            if (requestCode != cameraPermissionRequest) {
                if (requestCode == 1 && grantResults.size > 0) {
                    grantResults[0]
                }
            } else if (grantResults.size == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    grantResults[1]
                }
            }
        } else if (grantResults.size == 1) {
            grantResults[0]
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a denied write permission is asked for again each time the
        // screen returns.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    /**
     * Used for the payment outcomes.
     */
    fun showToast(toastText: String) {
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * One listener class serves two views by mode: 0 closes the screen and 1 shows the
     * bank-details dialog. target must be an AddFunds in both modes, or the cast throws
     * ClassCastException. Any other mode throws NullPointerException.
     */
    class AddFundsClickListener(val mode: Int, val target: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (mode) {
                0 -> (target as AddFunds).onBackPressed()
                1 -> {
                        val dialog = Dialog((target as AddFunds))
                        val dialogView = target.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ).let { it -> it as LayoutInflater }.inflate(R.layout.dialogbackdtails, null, false)
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialogView.setBackground(target.getResources().getDrawable(R.drawable.roundalert))
                        dialog.setContentView(dialogView)
                        val tvMessage: TextView = dialog.findViewById(R.id.tv)
                        val tvIfScCode: TextView = dialog.findViewById(R.id.tvifscode)
                        val tvAccountNumber: TextView = dialog.findViewById(R.id.tvaccountnumber)
                        val tvHolderName: TextView = dialog.findViewById(R.id.tvacholdername)

                        val depositMessage = SpannableStringBuilder("Your deposit request is pending and you need to deposit money in the given bank account. Do not forget to enter Request Number as Payment Reference while processing the deposit.\nAfter depositing money, upload a screenshot of transaction.")
                        // 89 and 177 are character offsets into the message above, so editing that
                        // text changes which characters are bold.
                        depositMessage.setSpan(
                            StyleSpan(android.graphics.Typeface.BOLD), 89, 177, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ) // make a part of text bold
                        tvMessage.text = depositMessage
                        tvHolderName.text = target.holderName
                        tvAccountNumber.text = target.accountNumber
                        tvIfScCode.text = target.ifscCode


                        dialog.show()


                }
                else -> throw NullPointerException()
            }
        }
    }
}
