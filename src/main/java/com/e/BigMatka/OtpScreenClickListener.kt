package com.e.BigMatka

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.callbacks.OtpResendCallback
import app.network.api.ApiClient
import g.f.b.r

class OtpScreenClickListener(  @JvmField val kind:Int,  @JvmField val owner:Any) :
    View.OnClickListener {
    override fun onClick(view:View) {

        when (kind) {
            0 -> {
                val intent = Intent(owner as otpscreen?, login::class.java)
                (owner as otpscreen?)!!.startActivity(intent)
                (owner as otpscreen?)!!.finish()
            }

            1 ->
                otpreq()
        }
    }


    private fun otpreq()
    {
        if (ApiClient.NetworkUtil.isConnected(owner as otpscreen)) {
            (owner as otpscreen).progressDialog.show()

            val body = r()
            body.c("app_key", "YOUR_APP_KEY")
            body.c("mobile", (owner as otpscreen).mobile)
            ApiClient.BidApi.sendOtp(body).y(OtpResendCallback(owner as otpscreen))
        } else {
            (owner as otpscreen).progressDialog.dismiss()
            Toast.makeText(owner as otpscreen?, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }


}
