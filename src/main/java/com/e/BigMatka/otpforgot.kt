/*
 * OTP check for the forgot-password flow. onCreate takes the mobile number and an OTP from the
 * launching intent and starts a 30-second countdown that keeps the resend link disabled. It then
 * compares each value the Pinview reports against validOtps. A match stores the mobile in
 * preferences and moves to changepassword; a mismatch vibrates, shakes the pin view and shows a
 * toast. Resending and returning to login go through OtpForgotClickListener, which reads mobile
 * and progressDialog from this activity, and the back key is ignored.
 */
package com.e.BigMatka

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.goodiebag.pinview.Pinview
import androidx.appcompat.app.AppCompatActivity

class otpforgot : AppCompatActivity() {
    lateinit var progressDialog:ProgressDialog
    @JvmField
    var validOtps: MutableSet<String> =
        HashSet<String>()
    @JvmField
    var mobile:String = ""
    lateinit var resendTextView:TextView
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpforgot)

        //Create and Initalizing Progress dailog and its varibles
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        //Dismiss the Dialog
        progressDialog.dismiss()


        //Fetching the values from Bundle
        mobile= intent.getStringExtra("mobile")!!
        validOtps.add(intent.getStringExtra("otp")!!)

        //Go button returns to the login screen
        (findViewById<View>(R.id.gobtn) as Button).setOnClickListener(OtpForgotClickListener(0, this))


        //Resend functionality after 30 seconds
        resendTextView = findViewById(R.id.resendcode)

        // Ticks every second for 30 seconds; integer division turns, for example, 12400 ms
        // remaining into "12 seconds".
        object : CountDownTimer(30000, 1000) { // Set Timer for 30 seconds
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished:Long) {
                resendTextView.isEnabled = false
                resendTextView.text = "Resend OTP in " + millisUntilFinished / 1000 + " seconds" // Display Seconds
            }

            @SuppressLint("SetTextI18n")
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
            Log.d("Tagg", value.toString())
            // Only an exact string match against one of the accepted codes counts as success.
            if (validOtps.contains(value)) {
                val    prfSharedPrf=getSharedPreferences("MyPrf",Context.MODE_PRIVATE)
                val edit=prfSharedPrf.edit()
                // The mobile is saved under the key mobileno in MyPrf and is also passed as an
                // extra to changepassword.
                edit.putString("mobileno",mobile).apply()
                var changePasswordIntent:Intent
                changePasswordIntent= Intent(this@otpforgot,changepassword::class.java)
                changePasswordIntent.putExtra("app_key", "YOUR_APP_KEY")
                changePasswordIntent.putExtra("mobile", mobile)

                this@otpforgot.startActivity(changePasswordIntent)
                this@otpforgot.finish()
                // Called after startActivity and finish so the fade animations apply to this
                // transition.
                this@otpforgot.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            } else {
                val vibrator =
                    getSystemService(VIBRATOR_SERVICE) as Vibrator
                //Vibrate for 500 milliseconds
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(500)
                }
                pinview.startAnimation(AnimationUtils.loadAnimation(this@otpforgot, R.anim.shake))
                Toast.makeText(this@otpforgot,"Invalid OTP",Toast.LENGTH_SHORT).show()
            }
        }

        //request otp again for the Same APP KEY and Mobile Number
        resendTextView.setOnClickListener(OtpForgotClickListener(1,this))
    }

    /**
     * Overriding without calling super makes the back key do nothing on this screen.
     */
    override fun onBackPressed() {}
}
