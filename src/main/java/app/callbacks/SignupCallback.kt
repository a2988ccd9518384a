/*
 * Handles the signup reply for the Signup screen. It carries the mobile number and the password
 * the request was made with. Each outcome dismisses the progress dialog. On status "true" it saves
 * the name, email, mobile number and hashed password to "MyPrf". It also passes the server's
 * "otp", the password and the trimmed security pin to otpscreen, then starts that screen and
 * closes signup with a fade. Other statuses show the server message, and HTTP errors or failures
 * show a toast.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import app.ui.UiUtils
import com.e.BigMatka.R
import com.e.BigMatka.Signup
import com.e.BigMatka.otpscreen
import com.google.android.material.snackbar.Snackbar
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import org.json.JSONObject

/**
 * Handles the signup API response and opens the OTP screen.
 */
class SignupCallback(
    val signupActivity: Signup,
    val mobileNo: String?,
    val password: String
) : Callback<com.google.gson.JsonObject> {

    override fun onResponse(call: Call<com.google.gson.JsonObject>, response: Response<com.google.gson.JsonObject>) {

        if (UiUtils.isSuccessful(call, "call", response, "response")) {
            Log.e("ressssignup", response.toString())
            val resp = response.body()!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            if (commonObject.getString("status") == "true") {
                signupActivity.progressDialog.dismiss()

                var intent = Intent(signupActivity, otpscreen::class.java)
                val sp: SharedPreferences = signupActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val editor = sp.edit()

                // getString throws if "otp" is missing, so nothing is saved and no navigation
                // happens in that case.
                intent.putExtra("otp", commonObject.getString("otp"))

                editor.putString("name",     signupActivity.etName.text.toString().trim())
                editor.putString("email",    signupActivity.etMail.text.toString().trim())
                // A null mobileNo becomes the four-letter text "null" through toString.
                editor.putString("mobileno", mobileNo.toString())
                // The stored copy is UiUtils.hashPassword's result, while the next screen receives
                // the password exactly as given.
                editor.putString("password", UiUtils.hashPassword(password))
                intent.putExtra("password", password)
                intent.putExtra("security", signupActivity.etPin.text.toString().trim())
                editor.apply()
                editor.commit()

                signupActivity.startActivity(intent)
                // finish removes signup from the back stack, so pressing back from otpscreen does
                // not return to this form. The transition call after it applies the fade to this
                // switch.
                signupActivity.finish()
                signupActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)

            } else {
                signupActivity.progressDialog.dismiss()
                UiUtils.showJsonSnackbar(commonObject, "msg", signupActivity.mainRelaySignup, Snackbar.LENGTH_SHORT)
            }

        } else {
            // Dismissed on every path, so the spinner never outlives the request.
            signupActivity.progressDialog.dismiss()
            val errorCode = response.code()
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(signupActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<com.google.gson.JsonObject>, t: Throwable) {
        signupActivity.progressDialog.dismiss()
        Toast.makeText(signupActivity, t.message, Toast.LENGTH_SHORT).show()
    }
}
