/*
 * Collects name, mobile number, password and security pin for a new account, then starts a
 * mobile-number check. onCreate binds the fields and builds a hidden transparent progress dialog.
 * It also attaches a private listener class whose integer mode chooses between going to the login
 * screen and submitting. Submitting checks the fields in a fixed order and shows the first failure
 * as a Snackbar. When online, it sends only the trimmed mobile number to checkMobile and hands the
 * activity, mobile and password to SignupCallback. progressDialog is assigned in onCreate before
 * the listeners are attached, so any click can show it.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.SignupCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import java.util.Objects

class Signup : AppCompatActivity() {
    private lateinit var etNumber: EditText
    lateinit var etMail: EditText
    lateinit var etName: EditText
    lateinit var etPassword: EditText
    lateinit var etPin: EditText
    /**
     * The sign-up control is a RelativeLayout acting as a button; click mode 1 is attached to it
     * at the end of onCreate.
     */
    lateinit var buttonSignup: RelativeLayout
    lateinit var mainRelaySignup: RelativeLayout
    var signInLayout: LinearLayout? = null
    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        mainRelaySignup=findViewById(R.id.mainrelaysignup)
        etName=findViewById(R.id.et_name)
        etMail=findViewById(R.id.et_mail)
        etNumber=findViewById(R.id.et_number)
        etPassword=findViewById(R.id.et_password)
        etPin=findViewById(R.id.et_pin)
        buttonSignup=findViewById(R.id.signup)
        val mobile=intent.getStringExtra("mobile")
        val password=(intent.getStringExtra("password") as String?).toString()
        // Transparent progress dialog, kept hidden until a request runs
        val mProgressDialog = ProgressDialog(this)
        // show() comes before the window and layout changes so they act on a created dialog;
        // requireNonNull throws NullPointerException for a null window, and the empty catch
        // swallows that along with any other failure.
        try {
            mProgressDialog.show()
            mProgressDialog.setCancelable(false)
            Objects.requireNonNull<android.view.Window>(mProgressDialog.window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mProgressDialog.setContentView(R.layout.layout_progress)

        } catch (e: Exception) {
        }

        // Stored in the field before it is dismissed, so the submit branch can show the same
        // dialog again for its network request.
        progressDialog=mProgressDialog
        progressDialog.dismiss()
        signInLayout = this.findViewById(R.id.sign_in_layout)

        // signInLayout is nullable but is looked up just above, so this !! throws only if the
        // layout has no sign_in_layout view.
        signInLayout!!.setOnClickListener(SignupClickListener(0, this))
        val sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        val userId = sharedPreferences.getString("user_id", null)
        val mobileNo = sharedPreferences.getString("mobile_no", null)

        buttonSignup.setOnClickListener(SignupClickListener(1, this))
        }

        // Handles sign-in (0) and sign-up (1) clicks
        private class SignupClickListener(private val mode: Int, private val owner: Any) :
            View.OnClickListener {
            override fun onClick(view: View?) {
                when (mode) {
                    0 -> {
                        // Starting login and then calling finish removes this screen from the back
                        // stack, so pressing back there does not return to sign-up.
                        val intent = Intent(owner as Signup, login::class.java)
                        owner.startActivity(intent)
                            owner.finish()

                    }
                    1 -> {
                        // The cast smart-casts owner to Signup for the rest of this branch, which
                        // is why the later checks use its fields with no further cast.
                        if ((owner as Signup).etName.text.isEmpty()) {
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Please enter your name",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (owner.etName.text.trim().length < 3) {
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Name must be of atleast 3 characters long",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (owner.etNumber.text.isEmpty()) {
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Please enter mobile number",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (owner.etNumber.text.trim().length < 10) {
                            // Only a minimum of 10 characters is enforced, on the trimmed text.
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Please enter a valid phone number",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (owner.etPassword.text.isBlank()) {
                            // The password is checked only for blankness, with no minimum length.
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Please enter password",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (owner.etPin.text.isEmpty()) {
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Please Enter Security Pin",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (owner.etPin.length() < 4) {
                            // length() counts the raw text, so "123 " with a trailing space counts
                            // as 4 and passes, while "123" is rejected.
                            Snackbar.make(
                                owner.mainRelaySignup,
                                "Please Enter a valid Security pin",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else {
                            // The checks above measure the trimmed text, so " 123456789" is refused
                            // rather than sent as 9 digits.
                            val mobile = owner.etNumber.text.toString().trim()

                            // The password is trimmed before it is handed on, so spaces typed at
                            // either end are dropped.
                            var pass = owner.etPassword.text.toString().trim()
                            // Only app_key and the mobile number go into the request; the name and
                            // pin checked above are not sent here.
                            if (ApiClient.NetworkUtil.isConnected(owner)) {
                                owner.progressDialog.show()
                                val params = JsonObject()
                                params.addProperty("app_key", "YOUR_APP_KEY")
                                params.addProperty("mobile", mobile)
                                // SignupCallback receives the activity together with the trimmed
                                // mobile number and password, so it can act on the check's reply.
                                ApiClient.BidApi.checkMobile(params).enqueue(
                                    SignupCallback(
                                        owner,
                                        mobile,
                                        pass
                                    )
                                )
                            } else {
                                owner.progressDialog.dismiss()
                                Snackbar.make(
                                    owner.mainRelaySignup, "No Internet Connection",
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    else -> throw NullPointerException()
                }
            }


        }
}
