/*
 * Asks for a mobile number in the forgot-password flow and, after checking it locally, sends it to
 * forgetCheckMobile. ForgotPasswordCallback handles the reply and receives both this activity and
 * the entered number. The click listener on the submit layout runs the checks in order and stops
 * at the first failing one with a toast.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ForgotPasswordCallback
import app.core.network.api.ApiClient
import com.google.gson.JsonObject

class forgotpassword : AppCompatActivity() {

    lateinit var et_forgot: EditText
    lateinit var submitLayout: RelativeLayout
    lateinit var pDialog: ProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotpassword)
        // Shown to apply the transparent background and progress layout, dismissed immediately,
        // and kept in pDialog for the request below.
        val prog = ProgressDialog(this@forgotpassword)
        try {
            prog.show()
            prog.setCancelable(false)
            prog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            prog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog=prog
        pDialog.dismiss()
       et_forgot=findViewById(R.id.et_forgot)
        submitLayout=findViewById(R.id.gobtn)
        submitLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(et_forgot.text.isEmpty()) {
            Toast.makeText(this@forgotpassword, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show()
                }
                else if (et_forgot.text.trim().length < 10) {
                    Toast.makeText(
                        this@forgotpassword,
                        "Please enter a valid phone number",
                        Toast.LENGTH_SHORT
                    ).show();
                } else {
                    val phone_number: String = et_forgot.text.toString().trim()
                    if (ApiClient.NetworkUtil.isConnected(this@forgotpassword)) {
                        // The dialog stays shown after enqueuing; this listener dismisses it only
                        // on the offline path.
                        pDialog.show()
                        val params = JsonObject()
                        params.addProperty("app_key", "YOUR_APP_KEY" )
                        params.addProperty("mobile", phone_number)
                        ApiClient.BidApi.forgetCheckMobile(params).enqueue(ForgotPasswordCallback(this@forgotpassword,phone_number))
                    }
                    else {
                        pDialog.dismiss()
                        Toast.makeText(this@forgotpassword,"No Internet Connection", Toast.LENGTH_SHORT).show()

                    }

                }
            }
        })
    }
}
