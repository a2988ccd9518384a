/*
 * Handles the server reply to a profile edit on the Profile screen. Each outcome closes the
 * progress dialog before anything else. On status "true" it stores the trimmed name under
 * "user_name" in the "MyPrf" preferences and shows the server message. It then locks the form by
 * hiding the next button and disabling the name, email and phone fields. Other statuses show the
 * message and leave the form editable, while HTTP errors and failures show a toast.
 */
package app.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import app.ui.UiUtils
import com.e.BigMatka.Profile
import com.google.android.material.snackbar.Snackbar
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import org.json.JSONObject

/**
 * Handles the profile update API response.
 */
class ProfileUpdateCallback(val profileActivity: Profile) : Callback<com.google.gson.JsonObject> {

    override fun onResponse(call: Call<com.google.gson.JsonObject>, response: Response<com.google.gson.JsonObject>) {

        if (UiUtils.isSuccessful(call, "call", response, "response")) {
            val resp = response.body()!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            if (commonObject.getString("status") == "true") {
                profileActivity.progressDialog.dismiss()

                val sp: SharedPreferences = profileActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val editor = sp.edit()
                // The name is read from the field when the reply arrives, so it is the field's
                // text at that moment.
                editor.putString("user_name", profileActivity.edtName.text.toString().trim())
                editor.apply()
                editor.commit()

                UiUtils.showJsonSnackbar(commonObject, "msg", profileActivity.mainRelay, Snackbar.LENGTH_SHORT)

                // Locking the fields marks the update as done, and nothing in this callback
                // unlocks them again.
                profileActivity.btnNext.visibility = View.GONE
                profileActivity.edtName.setEnabled(false)
                profileActivity.edtEmail.setEnabled(false)
                profileActivity.edtPhone.setEnabled(false)

            } else {
                // A rejected update keeps the fields enabled so the user can correct and resend.
                profileActivity.progressDialog.dismiss()
                UiUtils.showJsonSnackbar(commonObject, "msg", profileActivity.mainRelay, Snackbar.LENGTH_SHORT)
            }

        } else {
            profileActivity.progressDialog.dismiss()
            val errorCode = response.code()
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(profileActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Transport or conversion failures also close the dialog, so the screen never stays blocked.
     */
    override fun onFailure(call: Call<com.google.gson.JsonObject>, t: Throwable) {
        profileActivity.progressDialog.dismiss()
        Toast.makeText(profileActivity, t.message, Toast.LENGTH_SHORT).show()
    }
}
