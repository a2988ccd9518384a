/*
 * Handles clicks on the in-app change-password screen. One instance sends the user back. The other
 * checks the changepasswordinapp form fields in a fixed order and, once every check passes, sends
 * the new password for the stored mobile number through ApiClient.BidApi. Validation messages
 * appear as short toasts, and ChangePasswordInAppCallback handles the request result.
 */
package com.e.BigMatka

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ChangePasswordInAppCallback
import app.core.network.api.ApiClient
import app.ui.UiUtils
import com.google.gson.JsonObject

// choice 0 handles the back image, choice 1 the submit button
class ChangePasswordClickListener(private val choice:Int,private val activity: changepasswordinapp) :  View.OnClickListener{
    override fun onClick(view: View?) {
        if(choice == 0){
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }else{
            val imm: InputMethodManager =
                activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard before validating; currentFocus is asserted non-null, so some
            // view must hold focus when this runs.
            imm.hideSoftInputFromWindow(activity.currentFocus!!.getWindowToken(), 0);
            var error:String
            if (activity.edtpassword.text.isEmpty()) {
                 error = ("Please enter your new password ")
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
            }else if (activity.edtpassword.text.trim().length < 5) {
                val failureReason = ("New password must be of atleast 5 characters length")
                Toast.makeText(activity, failureReason, Toast.LENGTH_SHORT).show()
            }
            else if (activity.edtconfirmpassword.text.isEmpty()) {
                val failureReason = ("Please enter your confirm password")
                Toast.makeText(activity, failureReason, Toast.LENGTH_SHORT).show()
            }
            else if (activity.edtpassword.text.toString() != activity.edtconfirmpassword.text.toString()) {
                val failureReason = ("Password Not matching")
                Toast.makeText(activity, failureReason, Toast.LENGTH_SHORT).show()
            }
            else if (activity.edtoldpassword.text.isEmpty()) {
                val failureReason = ("Please enter your old password ")
                Toast.makeText(activity, failureReason, Toast.LENGTH_SHORT).show()
            }
            else if (!UiUtils.matchesPassword(activity.edtoldpassword.text.toString(), activity.savedPassword)) {
                val failureReason = ("Old Password Not matching")
                Toast.makeText(activity, failureReason, Toast.LENGTH_SHORT).show()
            }
            else {
                submitNewPassword()
            }
        }
    }

    private fun submitNewPassword() {
        // Requires mobileNumber to be non-null, as loaded from the "mobileno" preference in the
        // activity's onCreate.
        val mobile:String=activity.mobileNumber!!
        val passwd:String=activity.edtpassword.text.toString().trim()
        if (ApiClient.NetworkUtil.isConnected(activity)) {
            // The progress dialog is shown before enqueuing, and this method does not dismiss it
            // on the connected path.
            activity.pDialog.show()
            val pParams = JsonObject()
            val client = ApiClient.client
            pParams.addProperty("app_key", "YOUR_APP_KEY")
            pParams.addProperty("mobile", mobile)
            pParams.addProperty("new_pass", passwd)
            ApiClient.BidApi.forgotPassword(pParams).enqueue(ChangePasswordInAppCallback(activity))
        } else {
            activity.pDialog.dismiss()
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }
}
