/*
 * OTP check that completes sign-up. onCreate reads name, email and mobile from the MyPrf
 * preferences, and the password, security PIN and optional OTP from the intent. It then runs a
 * 30-second countdown that keeps the resend link disabled. When the Pinview value matches an
 * accepted code and a connection exists, all these values are posted to the registration API and
 * OtpLoginCallback handles the reply; a wrong code vibrates, shakes and shows a toast.
 * OtpScreenClickListener handles back and resend, reading mobile and progressDialog from this
 * activity, and the system back key is ignored.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.callbacks.OtpLoginCallback
import app.core.network.api.ApiClient
import com.goodiebag.pinview.Pinview
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject

class otpscreen : AppCompatActivity() {
    lateinit var progressDialog:ProgressDialog
    lateinit var mainrelay: RelativeLayout
    /**
     * The codes the Pinview value is checked against; the set starts empty and holds the intent's
     * otp only when one was passed.
     */
    @JvmField
    var validOtps: MutableSet<String> =
        HashSet<String>()
    @JvmField
    var mobile:String = ""
    @JvmField
    var password:String = ""
    /**
     * Nullable because it is read from preferences with a null default and no !!.
     */
    @JvmField
    var name:String? = ""
    @JvmField
    var email:String = ""
    @JvmField
    var securityPin:String = ""
    lateinit var backButton:TextView

    lateinit var resendTextView: TextView
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpscreen)
        mainrelay = findViewById(R.id.mainrelay)

        //Back Button Variable and its Function
        backButton = findViewById(R.id.lognbckbtn)
        backButton.setOnClickListener(OtpScreenClickListener(0,this)) //Calling back button


        val verificationText = findViewById<TextView>(R.id.textviewverification)


        //Resend OTPTestView and its event

        resendTextView = findViewById(R.id.resendcode)

        //Create and Initalizing Progress dailog for the otpscreen and its varibles

        progressDialog = ProgressDialog(this)



        // Shown once only to apply the transparent background and layout_progress view, then
        // dismissed; exceptions here are ignored, and later show() calls reuse the setup.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        //Dismiss the Dialog

        progressDialog.dismiss()


        //Fetching the shared Preference values previously inserted, and the password and PIN from the intent
        val prfSharedPrT = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
         name = prfSharedPrT.getString("name",null)
         // A missing email or mobileno preference throws on !!, as does a missing password or
         // security extra below.
         email = prfSharedPrT.getString("email",null)!!
         mobile = prfSharedPrT.getString("mobileno", null)!!
         password = intent.getStringExtra("password")!!
         securityPin = intent.getStringExtra("security")!!
        // The otp extra is optional; without it validOtps stays empty and every entry is rejected
        // until a code is added.
        val otps = intent.getStringExtra("otp")


        //Adding the OTP from the intent if present
        if (otps != null) {
            validOtps.add(otps)
        }

        //Resend functionality after 30 seconds
        object : CountDownTimer(30000, 1000) { // Set Timer for 30 seconds
            /**
             * Integer division shows whole seconds, for example 7800 ms remaining as "7 seconds".
             */
            override fun onTick(millisUntilFinished:Long) {
                resendTextView.isEnabled = false
                resendTextView.text = "Resend OTP in " + millisUntilFinished / 1000 + " seconds" // Display Seconds
            }

            override fun onFinish() {
                resendTextView.isEnabled = true // Enable Button
                resendTextView.text = "Resend" // Text
            }
        }.start()


        //Executing the Pinview Event listner to Fetch the OTP that every Request retrives to the user in order auto verifiy
        val pinview = findViewById<Pinview>(R.id.pinview)
        pinview.setTextColor(resources.getColor(R.color.white))
        pinview.setPinViewEventListener { pinview, fromUser ->
            val value = pinview.value
            // A null value makes the let expression null and !! throws; otherwise this is a plain
            // set lookup.
            if (value?.let { validOtps.contains(it) }!!) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard through the focused view's token, so a focused view must
                // exist when the code matches.
                imm.hideSoftInputFromWindow(
                    this@otpscreen.currentFocus!!.windowToken,
                    0
                )
                //Checking if the Network is Avaliable or not
                if (ApiClient.NetworkUtil.isConnected(this@otpscreen)) {
                    progressDialog.show()
                    val params = JsonObject()
                    params.addProperty("app_key", "YOUR_APP_KEY")
                    params.addProperty("mobile", mobile)
                    params.addProperty("password", password)
                    // Gson stores a null name as JSON null rather than dropping the key.
                    params.addProperty("name", name)
                    params.addProperty("email", email)
                    params.addProperty("security_pin", securityPin)


                    ApiClient.BidApi.userRegistration(params).enqueue(
                        OtpLoginCallback(
                            this@otpscreen
                        )
                    )
                } else {
                    progressDialog.dismiss()
                    Toast.makeText(this@otpscreen, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            } else {
                val vibrator =
                    getSystemService(VIBRATOR_SERVICE) as Vibrator
                //Vibrate for 500 milliseconds
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and later use VibrationEffect for the 500 ms pulse; earlier versions
                    // use vibrate(long).
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(500)
                }
                pinview.startAnimation(AnimationUtils.loadAnimation(this@otpscreen, R.anim.shake))
                Toast.makeText(this@otpscreen, "Invalid OTP", Toast.LENGTH_SHORT).show()
            }
        }

        //request otp again for the Same APP KEY and Mobile Number
        resendTextView.setOnClickListener(OtpScreenClickListener(1,this))
    }

    /**
     * No super call, so the back key does nothing; leaving goes through the back TextView instead.
     */
    override fun onBackPressed() {}
}
