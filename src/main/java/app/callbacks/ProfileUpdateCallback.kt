package app.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import app.ui.UiUtils
import com.e.BigMatka.Profile
import com.google.android.material.snackbar.Snackbar
import k.a0
import k.d
import k.f_2
import org.json.JSONObject

/**
 * Handles the profile update API response.
 */
class ProfileUpdateCallback(val profileActivity: Profile) : f_2<g.f.b.r> {

    override fun b(call: d<g.f.b.r>, response: a0<g.f.b.r>) {

        if (UiUtils.isSuccessfulResponse(call, "call", response, "response")) {
            val resp = response.b!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            if (commonObject.getString("status") == "true") {
                profileActivity.progressDialog.dismiss()

                val sp: SharedPreferences = profileActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val edit2 = sp.edit()
                edit2.putString("user_name", profileActivity.edtName.text.toString().trim())
                edit2.apply()
                edit2.commit()

                UiUtils.showJsonSnackbar(commonObject, "msg", profileActivity.mainRelay, Snackbar.LENGTH_SHORT)

                profileActivity.btnnext.visibility = View.GONE
                profileActivity.edtName.setEnabled(false)
                profileActivity.edtEmail.setEnabled(false)
                profileActivity.edtPhone.setEnabled(false)

            } else {
                profileActivity.progressDialog.dismiss()
                UiUtils.showJsonSnackbar(commonObject, "msg", profileActivity.mainRelay, Snackbar.LENGTH_SHORT)
            }

        } else {
            profileActivity.progressDialog.dismiss()
            val errorCode = response.a.e
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(profileActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun a(call: d<g.f.b.r>, t: Throwable) {
        profileActivity.progressDialog.dismiss()
        Toast.makeText(profileActivity, t.message, Toast.LENGTH_SHORT).show()
    }
}
