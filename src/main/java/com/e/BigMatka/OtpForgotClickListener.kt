/*
 * Handles two buttons of the otpforgot screen by kind. Kind 0 returns to login and finishes the
 * current screen so it leaves the back stack. Kind 1 asks the API to resend an OTP to the
 * activity's stored mobile number. The owner must be an otpforgot. The resend path shows its
 * progressDialog and hands the activity to OtpRequestCallback.
 */
package com.e.BigMatka

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.callbacks.OtpRequestCallback
import app.core.network.api.ApiClient
import com.google.gson.JsonObject

class OtpForgotClickListener(  @JvmField val kind:Int,  @JvmField val owner:Any) :
    View.OnClickListener {
    override fun onClick(view:View) {

        when (kind) {
            0 -> {
                val intent = Intent(owner as otpforgot, login::class.java)
                owner.startActivity(intent)
                owner.finish()
            }

            1 -> {
                otpfreq()
            }
        }
    }

    private fun otpfreq()
    {
        val mobileno = (owner as otpforgot).mobile
        //checking Whether the User network is Abaliable to Request API

        if (ApiClient.NetworkUtil.isConnected(owner)) {
            owner.progressDialog.show()
            val body = JsonObject()
            body.addProperty("app_key", "YOUR_APP_KEY")
            body.addProperty("mobile", mobileno)
            ApiClient.BidApi.resendOtp(body).enqueue(
                OtpRequestCallback(owner)
            )
        } else {
            owner.progressDialog.dismiss()
            Toast.makeText(owner, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }

    }

}
