/*
 * Handles the gpay screen's clicks. One instance goes back; the other checks the entered phone
 * number and registers it with the user's id through addUserUpiDetails, and GpayCallback handles
 * the response. Messages appear as snackbars anchored on the activity's mainrelay layout.
 */
package com.e.BigMatka

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callbacks.GpayCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

// choice 0 handles the back image, choice 1 the next button
class GpayClickListener(private val choice:Int,private val activity: gpay):View.OnClickListener {
    override fun onClick(view: View?) {
        if (choice == 0) {
            activity.onBackPressedDispatcher.onBackPressed()
            return
        } else {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)

            // The trimmed text must have at least 10 characters, so " 12345678 " (8 after
            // trimming) is rejected; there is no upper bound or digit check.
            if (activity.edtphone1.text.isEmpty() || activity.edtphone1.text.trim().length < 10) {
                Snackbar.make(activity.mainrelay, "Enter Valid Number", Snackbar.LENGTH_SHORT)
                    .show()
                return
            } else {
                val phoneNumber: String = activity.edtphone1.text.toString().trim()
                if (ApiClient.NetworkUtil.isConnected(activity)) {
                    activity.pDialog.show()
                    val pParams = JsonObject()
                    val client = ApiClient.client
                    pParams.addProperty("app_key", "YOUR_APP_KEY")
                    pParams.addProperty("user_id", activity.userId)
                    // The same trimmed number fills all three number fields below, alongside a
                    // fixed upi_type of "2" and the activity's userId, which Gson stores as JSON
                    // null if that preference was absent.
                    pParams.addProperty("upi_type", "2")
                    pParams.addProperty("paytm_no", phoneNumber)
                    pParams.addProperty("google_pay_no", phoneNumber)
                    pParams.addProperty("phon_pay_no", phoneNumber)
                    ApiClient.BidApi.addUserUpiDetails(pParams).enqueue(GpayCallback(activity))
                } else {
                    activity.pDialog.dismiss()
                    Snackbar.make(
                        activity.mainrelay,
                        "No Internet Connection",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }
    }
