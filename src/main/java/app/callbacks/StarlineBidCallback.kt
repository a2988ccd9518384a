/*
 * Handles the reply to a bid from the starline screen, gamebidstarline, following the same steps
 * as the main bid callback. On status "true" it shows the success dialog and saves the activity's
 * initialValue under "tx_id_line" in "MyPrf". It then shows the server message, empties bidItems
 * behind a new StarlineBitFormAdapter, hides submit, and rebases walletBalance and totalBidPoints.
 * No session radios are touched here. Other statuses show only the message, and HTTP errors or
 * failures show a toast.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.adapter.StarlineBitFormAdapter
import app.game.model.StarlineBidModel
import app.ui.UiUtils
import com.e.BigMatka.R
import com.e.BigMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import org.json.JSONObject

/**
 * Handles the starline bid API response.
 */
class StarlineBidCallback(val starlineActivity: gamebidstarline) : Callback<com.google.gson.JsonObject> {

    override fun onResponse(call: Call<com.google.gson.JsonObject>, response: Response<com.google.gson.JsonObject>) {

        if (UiUtils.isSuccessful(call, "call", response, "response")) {
            // A null body throws here, so this branch expects accepted responses to carry JSON.
            val resp = response.body()!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            // Only the exact text "true" counts as success. A missing "status" makes getString
            // throw.
            if (commonObject.getString("status") == "true") {
                val dialog = Dialog(starlineActivity)
                val inflater = starlineActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val v = inflater.inflate(R.layout.dialogsuccesful, null, false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                v.background = starlineActivity.resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(v)
                // The button only closes the dialog. Saving and resetting below happen
                // immediately.
                dialog.findViewById<TextView>(R.id.playagainbtn)
                    .setOnClickListener(DismissDialogListener(dialog))
                dialog.show()

                val sp: SharedPreferences = starlineActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val editor = sp.edit()
                // The value saved is whatever initialValue holds when the reply arrives, and it
                // replaces any earlier "tx_id_line".
                editor.putString("tx_id_line", starlineActivity.initialValue)
                editor.apply()
                editor.commit()

                UiUtils.showJsonSnackbar(commonObject, "msg", starlineActivity.mainrelay, Snackbar.LENGTH_SHORT)

                starlineActivity.bidItems.clear()
                starlineActivity.submitButton.visibility = View.GONE
                // A new adapter over the same emptied list makes the view show no rows.
                starlineActivity.starlinebidadapter = StarlineBitFormAdapter(starlineActivity, starlineActivity.bidItems as ArrayList<StarlineBidModel>, "")
                starlineActivity.rvadd.adapter = starlineActivity.starlinebidadapter
                // The points just bid have left the wallet: the next bids start from what is shown.
                starlineActivity.walletBalance = starlineActivity.walletText.text.toString()
                // Kept as text, the total restarts as "0" for the next round.
                starlineActivity.totalBidPoints = "0"

            } else {
                UiUtils.showJsonSnackbar(commonObject, "msg", starlineActivity.mainrelay, Snackbar.LENGTH_SHORT)
            }

        } else {
            val errorCode = response.code()
            // Any non-success code other than 500 gets the generic message.
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(starlineActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<com.google.gson.JsonObject>, t: Throwable) {
        Toast.makeText(starlineActivity, t.message, Toast.LENGTH_SHORT).show()
    }
}
