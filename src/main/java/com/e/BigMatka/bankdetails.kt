/*
 * Collects a user's bank account details: it first loads any saved details from the server, then
 * validates and submits edits. On creation it reads the user id stored under "user_id" in the
 * "MyPrf" preferences and prepares one progress dialog that both requests reuse. When online, it
 * requests the existing payment details and passes the response to BankDetailsLoadCallback with
 * this activity. The submit button runs a chain of field checks; the first failure shows a
 * Snackbar and stops. Only when every check passes and the device is online does it post the
 * details to addUserBankDetails, with BankDetailsMessageCallback receiving the reply.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.BankDetailsLoadCallback
import app.callbacks.BankDetailsMessageCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

class bankdetails : AppCompatActivity() {
    lateinit var bankNameInput: EditText
    lateinit var branchAddressInput: EditText
    lateinit var accountHolderInput: EditText
    lateinit var accountNumberInput: EditText
    lateinit var confirmNumberInput: EditText
    lateinit var ifscCodeInput: EditText

    lateinit var submitButton: Button
    lateinit var mainLayout: RelativeLayout
    lateinit var backButton: ImageView
    lateinit var progressDialog: ProgressDialog

    @JvmField var bankName = ""
    @JvmField var branchAddress = ""
    @JvmField var accountHolderName = ""
    @JvmField var accountNumber = ""
    @JvmField var ifscCode = ""

    /**
     * Stays null when the preferences have no "user_id". Gson's addProperty then stores a JSON
     * null for it in both requests.
     */
    var userId: String? = ""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bankdetails)
        mainLayout = findViewById(R.id.mainrelaybd)

        bankNameInput = findViewById(R.id.edtbankname)
        branchAddressInput = findViewById(R.id.edtaddress1)
        accountHolderInput = findViewById(R.id.edtacholdername)
        accountNumberInput = findViewById(R.id.edtnumber)
        ifscCodeInput = findViewById(R.id.edtcode)
        confirmNumberInput = findViewById(R.id.edtnumberconfirm)

        backButton = findViewById(R.id.imgback)

        backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        submitButton = findViewById(R.id.text3)

        val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", null)

        // show() creates the dialog window, so the transparent background and custom layout can be
        // applied before the immediate dismiss. Later show() calls then reuse the styled dialog.
        // Any exception is swallowed, which leaves the default look.
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show() // Display Progress Dialog
            progressDialog.setCancelable(false)
            progressDialog.getWindow()!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (ignored: Exception) {
        }
        progressDialog.dismiss()

        // The saved details are only requested when connected. Offline, the form simply starts
        // empty and a Snackbar says so.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val params = JsonObject().apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
            }
            val call = ApiClient.BidApi.getUserPaymentDetails(params)
            call.enqueue(BankDetailsLoadCallback(this))
        } else {
            progressDialog.dismiss()
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

        // Puts the cursor in the holder name field and asks for the keyboard. SHOW_IMPLICIT is a
        // hint the system may ignore.
        accountHolderInput.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(accountHolderInput, InputMethodManager.SHOW_IMPLICIT)


        submitButton.setOnClickListener {

            var inputMethodManager: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            // Checks run in this fixed order and only the first failure is reported. Bank name and
            // branch address are never checked, so either may be sent empty.
            if (accountHolderInput.text.isEmpty()) {
                val snackbar: Snackbar = Snackbar.make(mainLayout, "Please Enter your Bank account holder name", Snackbar.LENGTH_SHORT)
                snackbar.show()
            }  else if (accountNumberInput.text.isEmpty()) {
                val snackbar: Snackbar = Snackbar.make(mainLayout, "Please Enter your Bank account number", Snackbar.LENGTH_SHORT)
                snackbar.show()
            } else if (accountNumberInput.length() < 5) {
                val snackbar: Snackbar = Snackbar.make(mainLayout, "Please Enter a vaild Bank account number", Snackbar.LENGTH_SHORT)
                snackbar.show()
            } else if (confirmNumberInput.text.isEmpty()) {

                val snackbar: Snackbar = Snackbar.make(mainLayout, "Please Enter your confirm Bank account number", Snackbar.LENGTH_SHORT)
                snackbar.show()
            } else if (accountNumberInput.text.toString() != confirmNumberInput.text.toString()) {
                val snackbar: Snackbar = Snackbar.make(mainLayout, "Account number Not matching", Snackbar.LENGTH_SHORT)
                snackbar.show()
            } else if (ifscCodeInput.text.isEmpty()) {

                val snackbar: Snackbar = Snackbar.make(mainLayout, "Please Enter your Bank IFSC Code", Snackbar.LENGTH_SHORT)
                snackbar.show()
            } else if (ifscCodeInput.length() >= 11) {
                if (ApiClient.NetworkUtil.isConnected(this)) {
                    progressDialog.show()
                    val params = JsonObject().apply {
                        addProperty("app_key", "YOUR_APP_KEY")
                        addProperty("user_id", userId)
                        addProperty("bank_name", bankNameInput.text.toString())
                        addProperty("branch_address", branchAddressInput.text.toString())
                        addProperty("ac_holder_name", accountHolderInput.text.toString())
                        addProperty("ac_number", accountNumberInput.text.toString())
                        addProperty("ifsc_code", ifscCodeInput.text.toString())
                    }
                    val call = ApiClient.BidApi.addUserBankDetails(params)
                    // The progress dialog is left showing while the request is in flight.
                    call.enqueue(BankDetailsMessageCallback(this))

                } else {
                    progressDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT)
                    snackbar.show()
                }

            } else {
                val snackbar: Snackbar = Snackbar.make(mainLayout, "Please Enter a valid IFSC Code of your bank", Snackbar.LENGTH_SHORT)
                snackbar.show()
            }


        }


    }
}
