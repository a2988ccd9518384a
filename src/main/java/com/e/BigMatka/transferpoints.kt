/*
 * Sends points to another user in two steps that the fields tie together. verify() checks the
 * length, records the mobile in verifiedMobile, resets transferMode to 0, and enqueues the lookup,
 * whose callback fills the recipient fields. transfer() then goes ahead only if that lookup ended
 * in mode 1 and the box still holds the same mobile. It posts the points and handles the answer
 * inline. The progress dialog is shown before each request and dismissed in the transfer callback
 * on every outcome.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.TransferPointsCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Moves points to another user: Verify looks the mobile up (TransferPointsCallback sets
 * recipientName, transferMode and trueIcon, then calls showRecipient), Transfer sends the points.
 */
class transferpoints : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog
    lateinit var mainLayout: RelativeLayout
    lateinit var imgback: ImageView
    lateinit var edtmobile: EditText
    lateinit var btnverify: Button
    lateinit var tvname: TextView
    lateinit var trueIcon: ImageView
    lateinit var edtpoints: EditText
    lateinit var btntransfer: Button
    /** Set by TransferPointsCallback: the recipient's name, and 1 = found, 2 = not found (0 = not checked). */
    @JvmField var recipientName: String? = ""
    @JvmField var transferMode: Int = 0
    /** The mobile of the last lookup: only it may receive points. */
    var verifiedMobile: String? = null
    /**
     * Read once in onCreate. It is null when no user is stored, and it is then sent as a JSON null
     * in both requests.
     */
    var userId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transferpoints)
        mainLayout = findViewById(R.id.mainrelay)
        imgback = findViewById(R.id.imgback)
        edtmobile = findViewById(R.id.edtmobile)
        btnverify = findViewById(R.id.btnverify)
        tvname = findViewById(R.id.tvname)
        trueIcon = findViewById(R.id.imgtrue)
        edtpoints = findViewById(R.id.edtpoints)
        btntransfer = findViewById(R.id.btntransfer)
        // INVISIBLE rather than GONE keeps the icon's space, so the name row does not shift when
        // the icon appears.
        trueIcon.visibility = View.INVISIBLE
        imgback.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null)

        // The dialog is shown, styled with the progress layout, and dismissed at once, so the
        // later show() calls display it with this look.
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()

        btnverify.setOnClickListener { verify() }
        btntransfer.setOnClickListener { transfer() }
    }

    /** Shows the result of the lookup; called by TransferPointsCallback once it has set the fields. */
    fun showRecipient() {
        // Both mode 0 and mode 1 show recipientName as it is, so a null name leaves the view
        // blank.
        tvname.text = if (transferMode == 2) "User not found" else recipientName
    }

    private fun verify() {
        val mobile = edtmobile.text.toString().trim()
        // Only the trimmed length is checked: "98765" is refused, while any ten or more
        // characters, digits or not, go to the server.
        if (mobile.length < 10) {
            Toast.makeText(this, "Please enter a valid phone number", Toast.LENGTH_SHORT).show()
        } else if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            // The mode is reset before the request, so a Transfer tapped while the lookup is still
            // in flight fails the mode check.
            transferMode = 0
            // The mobile is recorded when the lookup is sent, not when it is answered.
            verifiedMobile = mobile
            val obj = JsonObject()
            obj.addProperty("app_key", "YOUR_APP_KEY")
            obj.addProperty("user_id", userId)
            obj.addProperty("mobile", mobile)
            ApiClient.BidApi.checkUserForTransfer(obj).enqueue(TransferPointsCallback(this))
        } else {
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun transfer() {
        val mobile = edtmobile.text.toString().trim()
        val points = edtpoints.text.toString().trim()
        // Example: after "9876543210" is verified with mode 1, editing the box to "9876543211"
        // makes the two differ, and the transfer is refused until Verify runs again.
        if (transferMode != 1 || mobile != verifiedMobile) {
            Toast.makeText(this, "Please verify the mobile number", Toast.LENGTH_SHORT).show()
        } else if (points.isEmpty()) {
            Toast.makeText(this, "Enter points", Toast.LENGTH_SHORT).show()
        } else if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val obj = JsonObject()
            obj.addProperty("app_key", "YOUR_APP_KEY")
            obj.addProperty("user_id", userId)
            obj.addProperty("mobile", mobile)
            obj.addProperty("points", points)
            // Retrofit on Android delivers this callback on the main thread, so the toasts and
            // finish() can touch the UI directly.
            ApiClient.BidApi.transferWalletBalance(obj).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    progressDialog.dismiss()
                    if (response.isSuccessful) {
                        val jsob = JSONObject(response.body()!!.toString())
                        Toast.makeText(this@transferpoints, jsob.getString("msg"), Toast.LENGTH_SHORT).show()
                        // The server's msg is toasted in every case. The screen closes only when
                        // status reads exactly "true"; otherwise the form stays filled.
                        if (jsob.getString("status") == "true") {
                            finish()
                        }
                    } else if (response.code() == 500) {
                        Toast.makeText(this@transferpoints, "Internal server error", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@transferpoints, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    // On a network failure the form is kept, so the user can tap Transfer again
                    // without verifying again.
                    Toast.makeText(this@transferpoints, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
