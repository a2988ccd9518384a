/*
 * Lets a user set a new password for the mobile number passed in the launching intent's "mobile"
 * extra. After styling a reusable progress dialog, it focuses the password field and opens the
 * keyboard. The submit view validates the two fields in order and shows a Toast for the first
 * failure. When they match and the device is online, it sends the mobile number and trimmed
 * password to the forgotPassword endpoint and hands the response to ChangePasswordCallback with
 * this activity. The back button does nothing on this screen.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ChangePasswordCallback
import app.core.network.api.ApiClient
import com.google.gson.JsonObject
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText

class changepassword : AppCompatActivity() {
    lateinit var passwordInput: ShowHidePasswordEditText
    lateinit var confirmPasswordInput: ShowHidePasswordEditText
    lateinit var submitView: TextView
    lateinit var progressDialog: ProgressDialog

    var mobileNumber: String? = ""

    /**
     * Not calling super means the default handling, which finishes the activity, never runs on a
     * back press.
     */
    override fun onBackPressed() {
        // This block is intentionally empty, as we want to disable the back button functionality.
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepassword)

        // Showing the dialog creates its window so the transparent background and custom layout
        // can be set, then it is hidden until a request starts. Exceptions leave the default look.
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

        confirmPasswordInput = findViewById(R.id.edtconfirmpassword)
        passwordInput = findViewById(R.id.edtpassword)
        submitView = findViewById(R.id.gobtn)

        val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
        sharedPreferences.getString("user_id", null)

        // Null when the extra is absent. The submit path later unwraps it with !!, so the screen
        // depends on being started with a "mobile" extra.
        mobileNumber = intent?.getStringExtra("mobile")

        passwordInput.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT)

        submitView.setOnClickListener {

            var inputMethodManager: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)

            if (passwordInput.text.isEmpty()) {
                Toast.makeText(this, "Please enter your new password ", Toast.LENGTH_SHORT).show()
            } else if (passwordInput.text.trim().length < 5) {
                Toast.makeText(this, "New password must be of atleast 5 characters length", Toast.LENGTH_SHORT).show()
            } else if (confirmPasswordInput.text.isEmpty()) {
                Toast.makeText(this, "Please enter your confirm password", Toast.LENGTH_SHORT).show()
            } else {
                // The comparison uses the untrimmed texts, but the trimmed password is what gets
                // sent. For example, "secret " typed in both fields matches and is sent as
                // "secret".
                if (passwordInput.text.toString() == confirmPasswordInput.text.toString()) {

                    val mobile = mobileNumber!!
                    val newPass = passwordInput.text.toString().trim()

                    if (ApiClient.NetworkUtil.isConnected(this)) {
                        val params = JsonObject().apply {
                            addProperty("app_key", "YOUR_APP_KEY")
                            addProperty("mobile", mobile)
                            addProperty("new_pass", newPass)
                        }
                        // The dialog is shown only after the parameters are built and just before
                        // the request is queued.
                        progressDialog.show()
                        val call = ApiClient.BidApi.forgotPassword(params)
                        call.enqueue(ChangePasswordCallback(this))
                    } else {
                        progressDialog.dismiss()
                        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "Password Not matching", Toast.LENGTH_SHORT).show()
                }
            }

        }

    }
}
