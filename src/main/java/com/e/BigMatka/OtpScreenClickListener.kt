/*
 * Same pattern for the otpscreen activity. Kind 0 goes back to login and finishes the OTP screen.
 * Kind 1 posts the app key and the activity's mobile to the resend-OTP endpoint when a connection
 * exists, and OtpResendCallback handles the reply. The owner is cast to otpscreen, so any other
 * type throws.
 */
package com.e.BigMatka

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.callbacks.OtpResendCallback
import app.core.network.api.ApiClient
import com.google.gson.JsonObject

class OtpScreenClickListener(  @JvmField val kind:Int,  @JvmField val owner:Any) :
    View.OnClickListener {
    override fun onClick(view:View) {

        when (kind) {
            0 -> {
                val intent = Intent(owner as otpscreen?, login::class.java)
                owner.startActivity(intent)
                owner.finish()
            }

            1 ->
                otpreq()
        }
    }


    private fun otpreq()
    {
        if (ApiClient.NetworkUtil.isConnected(owner as otpscreen)) {
            owner.progressDialog.show()

            val body = JsonObject()
            body.addProperty("app_key", "YOUR_APP_KEY")
            body.addProperty("mobile", owner.mobile)
            ApiClient.BidApi.resendOtp(body).enqueue(OtpResendCallback(owner))
        } else {
            owner.progressDialog.dismiss()
            Toast.makeText(owner, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }


}
