/*
 * Handles the login activity's clickable views, chosen by the kind value given at construction: 0
 * opens Signup, 1 opens forgotpassword, and 2 checks the mobile and password fields and, when
 * online, posts them to the login API. The owner is cast to login, so any other type throws, and
 * its usernameField, passwordField and progressDialog must already be set when a click arrives. A
 * kind outside 0 to 2 does nothing. The enqueued LoginCallback gets the activity plus the trimmed
 * password and mobile that were sent.
 */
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
                val signupIntent =
                    Intent(owner as login, Signup::class.java)
                owner.startActivity(signupIntent)
            }
            1->
            {
                val forgotIntent =
                    Intent(owner as login?, forgotpassword::class.java)
                owner.startActivity(forgotIntent)
            }

            2->{
                var mobileNumber:String

                mobileNumber = (owner as login).usernameField.text.toString()

                //validating UserName text filed
                if (mobileNumber.isEmpty()) {
                    // Checks run in order and only the first failure shows a toast; an all-space
                    // entry passes isEmpty but fails the next check because its trimmed length is
                    // 0.
                    Toast.makeText(
                        owner,
                        "Please Enter Mobile Number",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else if (mobileNumber.trim().length < 10) {
                    // Example: "98765 " trims to 5 characters, which is under 10, so this message
                    // is shown and nothing is sent.
                    Toast.makeText(
                        owner,
                        "Please enter a valid phone number",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (owner.passwordField.text.isEmpty()) {
                    Toast.makeText(
                        owner,
                        "Please enter a valid password",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (owner.passwordField.length()<5) {
                    // length() counts the untrimmed text, so four characters give this toast while
                    // five pass.
                    Toast.makeText(
                        owner,
                        "New password must be of atleast 5 characters length",
                        Toast.LENGTH_SHORT
                    ).show()

                }
                else
                {

                    //Request Querpramas object
                    val userconvert = mobileNumber.trim()
                    val userLogPass = owner.passwordField.text.toString().trim()

                    // Without a connection no request is made and only a toast is shown.
                    if (ApiClient.NetworkUtil.isConnected(owner)) {
                        owner.progressDialog.show()

                        val loginQuerpramas = JsonObject()
                        loginQuerpramas.addProperty("app_key", "YOUR_APP_KEY")
                        loginQuerpramas.addProperty("mobile", userconvert)
                        loginQuerpramas.addProperty("password", userLogPass)


                        ApiClient.BidApi.userLogin(loginQuerpramas).enqueue(LoginCallback(owner, userLogPass, userconvert))
                    }

                    else {
                        owner.progressDialog.dismiss()
                        Toast.makeText(owner, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }
}
