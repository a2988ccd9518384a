/*
 * Runs when the user confirms a bid on the starline screen. It closes the dialog and builds one
 * JSON entry per item in bidItems. Every entry, and the request itself, is fixed to session
 * "Open". It records the total points and game name in "MyPrf", then sends the payload through
 * starlineSubmitBid, with StarlineBidCallback handling the reply. Offline it shows a snackbar and
 * keeps the items.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import app.core.network.api.ApiClient
import com.e.BigMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Builds the starline bid JSON payload and submits to the API.
 */
class StarlineSubmitClickListener(val starlineActivity: gamebidstarline, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog closes first, whether or not the request is sent.
        dialog.dismiss()

        val resultArray = JsonArray()

        for (i in starlineActivity.bidItems.indices) {
            val bidObject = JsonObject()

            // Every entry gets "Open", and no per-item session is read. The digits, closedigits
            // and points come from each item as stored.
            bidObject.addProperty("session",     "Open")
            bidObject.addProperty("digits",      starlineActivity.bidItems[i].digits)
            bidObject.addProperty("closedigits", starlineActivity.bidItems[i].digitsClose)
            bidObject.addProperty("points",      starlineActivity.bidItems[i].points)
            resultArray.add(bidObject)
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("user_id",   starlineActivity.userId)
        jsonObject.addProperty("Gamename",  starlineActivity.gameTitle)
        jsonObject.addProperty("totalbit",  starlineActivity.totalBidPoints)

        // These preferences are written before the connectivity check. An offline attempt still
        // overwrites "Totalbits" and "starlinegamename" with this attempt's values.
        val sp: SharedPreferences = starlineActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = sp.edit()
        edit.putString("Totalbits", starlineActivity.totalBidPoints)
        edit.putString("starlinegamename", starlineActivity.gameTitle)
        edit.apply()
        edit.commit()

        jsonObject.addProperty("gameid",    starlineActivity.gameId)
        // "pana" is the on-screen title text, trimmed of surrounding spaces.
        jsonObject.addProperty("pana",      starlineActivity.tvTitle.text.toString().trim())
        jsonObject.addProperty("bid_date",  starlineActivity.bidDate)
        jsonObject.addProperty("session",   "Open")
        jsonObject.add("result", resultArray)

        // The payload is fully built before this check, so going offline only skips the request.
        if (ApiClient.NetworkUtil.isConnected(starlineActivity)) {
            val requestObject = JsonObject()
            requestObject.addProperty("app_key", "YOUR_APP_KEY")
            requestObject.add("new_result", jsonObject)
            Log.e("internalObject", "      $jsonObject")

            ApiClient.BidApi.starlineSubmitBid(requestObject).enqueue(StarlineBidCallback(starlineActivity))
        } else {
            Snackbar.make(starlineActivity.mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

        // This log runs after either branch, so the payload is logged even when nothing was sent.
        Log.e("submitjsonobject", "submitjsonobject   $jsonObject")
    }
}
