/*
 * Lets a user save a phone number as their UPI payment number, and picks the upi_type to send from
 * the value stored under "upi_type1". onCreate wires the views, reads the user id and that type
 * from the "MyPrf" preferences, and prepares a progress dialog. It then posts a details request
 * that PhonepeDetailsCallback handles. The next button validates the number and posts it to
 * addUserUpiDetails, which PhonepeStatusCallback handles. The type is read once in onCreate and
 * only used later inside the click handler, so it stays fixed until the activity is recreated.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.callbacks.PhonepeDetailsCallback
import app.callbacks.PhonepeStatusCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

class Phonepe : AppCompatActivity() {
    /**
     * Set in onCreate from "user_id"; if that key is missing it is null, and Gson writes a JSON
     * null into both request bodies.
     */
    private var userId: String? = ""

    lateinit var mainrelay: RelativeLayout

    lateinit var edtphone1: EditText
    private lateinit var btnnext: AppCompatButton
    private lateinit var backImage: ImageView
    lateinit var pDialog: ProgressDialog

    @JvmField var upiType: String? = ""
    @JvmField var phonePeNumber = ""
    var extraTitle = ""
    @JvmField var googlePayNumber = ""
    @JvmField var paytmNumber = ""
    companion object {
        const val defaultCode = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonepe)

        mainrelay = findViewById(R.id.mainrelayform)
        edtphone1 = findViewById(R.id.mobileet)
        btnnext = findViewById(R.id.btnnextt)
        backImage = findViewById(R.id.imgback)
        backImage.setOnClickListener {
            onBackPressed()
        }

        val sp = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        userId = sp.getString("user_id", null)


        // The dialog must be shown before its window is styled and its layout is replaced, because
        // the default progress view is set up only when it is first shown. The immediate dismiss
        // hides it until a request begins.
        pDialog = ProgressDialog(this)
        pDialog.run {
            try {
                show()
                setCancelable(false)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(R.layout.layout_progress)
            } catch (e: Exception) {
                // the dialog is used without its custom layout then
            }
        }
        pDialog.dismiss()

        // Null when "upi_type1" was never saved; the log then prints "null".
        upiType = sp.getString("upi_type1", null)
        Log.e("intOllbj", upiType.toString())

        /*phonepe*/
        if (upiType.equals("1")) {
        } else if (upiType.equals("2")) {
        } else if (upiType.equals("3")) {
        }

        /*against to show    keyboard at start of the screen or activity*/
        edtphone1.requestFocus()
        // SHOW_IMPLICIT only requests the keyboard, and the system may ignore that request.
        val imgr = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.showSoftInput(edtphone1, InputMethodManager.SHOW_IMPLICIT)

        /*phonepe next button*/
        btnnext.setOnClickListener {
            val methodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The force-unwrap requires some view to have focus at tap time; the EditText focused
            // in onCreate normally does.
            methodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                defaultCode
            )

            // Only the length is checked, after trimming. Any text of 10 or more characters
            // passes.
            if (edtphone1.text.isEmpty() || edtphone1.text.trim().length < 10) {
                Snackbar.make(mainrelay, "Enter Valid Number", Snackbar.LENGTH_SHORT).show()
            } else {
                // The check allows "0123456789", which has 10 characters, and rejects "12345 678",
                // which has 9 after trimming.
                val number = edtphone1.text.toString().trim()

                /*phonepe call*/
                if (ApiClient.NetworkUtil.isConnected(this)) {
                    pDialog.show()
                    val internalObject = JsonObject().apply {
                        // Kotlin's equals on a nullable String returns false for null rather than
                        // throwing, so "1" and "2" take their own branches and any other value,
                        // including a missing type, reaches the last one. Each branch adds app_key
                        // and user_id itself, so every request carries them.
                        if (upiType.equals("1")) {
                            addProperty("app_key", "YOUR_APP_KEY")
                            addProperty("user_id", userId)
                            addProperty("upi_type", "1")
                        } else {
                            if (upiType.equals("2")) {
                                addProperty("app_key", "YOUR_APP_KEY")
                                addProperty("user_id", userId)
                                addProperty("upi_type", "2")
                            } else {
                                addProperty("app_key", "YOUR_APP_KEY")
                                addProperty("user_id", userId)
                                addProperty("upi_type", 3)
                            }
                        }
                        // These lines follow the branch, so every type sends the same trimmed
                        // number in all three fields.
                        addProperty("paytm_no", number)
                        addProperty("google_pay_no", number)
                        addProperty("phon_pay_no", number)
                    }
                    ApiClient.BidApi.addUserUpiDetails(internalObject)
                        .enqueue(PhonepeStatusCallback(this))
                }
                else{pDialog.dismiss()
                    Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                }

            }
        }

        // This request runs once per onCreate, apart from any button tap, and the details callback
        // receives this activity.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            pDialog.show()
            val internalObject = JsonObject().apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
            }
            ApiClient.BidApi.getUserPaymentDetails(internalObject)
                .enqueue(PhonepeDetailsCallback(this))
        }else{pDialog.dismiss()
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }


}
