package com.e.BigMatka

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.callbacks.LoginCallback
import app.core.network.api.ApiClient
import com.google.gson.JsonObject

class LoginClickListener(  @JvmField val kind:Int,  @JvmField val owner:Any) :
    View.OnClickListener {
    override fun onClick(view:View) {
        when (kind) {
            0->{
                val smsloginint =
                    Intent(owner as login, Signup::class.java)
                (owner as login).startActivity(smsloginint)
            }
            1->
            {
                val ForgotPng =
                    Intent(owner as login?, forgotpassword::class.java)
                (owner as login?)!!.startActivity(ForgotPng)
            }

            2->{
                var UsedMobileNumber:String

                UsedMobileNumber = (owner as login).usernameField.text.toString()

                //validating UserName text filed
                if (UsedMobileNumber.isEmpty()) {
                    Toast.makeText(
                        owner as login?,
                        "Please Enter Mobile Number",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else if (UsedMobileNumber.trim().length < 10) {
                    Toast.makeText(
                        owner as login?,
                        "Please enter a valid phone number",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if ((owner as login).passwordField.text.isEmpty()) {
                    Toast.makeText(
                        owner as login?,
                        "Please enter a valid password",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if ((owner as login).passwordField.length()<5) {
                    Toast.makeText(
                        owner as login?,
                        "New password must be of atleast 5 characters length",
                        Toast.LENGTH_SHORT
                    ).show()

                }
                else
                {

                    //Request Querpramas object
                    val userconvert = UsedMobileNumber.trim()
                    val userLogPass = (owner as login).passwordField.text.toString().trim()

                    if (ApiClient.NetworkUtil.isConnected(owner as login)) {
                        (owner as login).progressDialog.show()

                        val loginQuerpramas = JsonObject()
                        loginQuerpramas.addProperty("app_key", "YOUR_APP_KEY")
                        loginQuerpramas.addProperty("mobile", userconvert)
                        loginQuerpramas.addProperty("password", userLogPass)


                        ApiClient.BidApi.userLogin(loginQuerpramas).enqueue(LoginCallback(owner as login, userLogPass, userconvert))
                    }

                    else {
                        (owner as login).progressDialog.dismiss()
                        Toast.makeText(owner as login?, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }
}
