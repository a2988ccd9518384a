/*
 * Runs when the user confirms a bid on the Game_bid screen. It closes the confirmation dialog and
 * turns each pending item into a JSON entry. Those entries are wrapped, with user, game, total,
 * title and date fields, into a "new_result" object inside the request. The request goes through
 * ApiClient.BidApi.submitBid, and BidSubmitCallback handles the reply. Without a connection it
 * shows a snackbar and sends nothing, leaving the items in place.
 */
package app.callbacks

import android.app.Dialog
import android.util.Log
import android.view.View
import app.core.network.api.ApiClient
import com.e.BigMatka.Game_bid
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Builds the bid JSON payload and submits to the API.
 */
class BidSubmitClickListener(val bidActivity: Game_bid, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog is dismissed first, so it closes whether or not the request is sent.
        dialog.dismiss()

        val resultArray = JsonArray()
        // Session of the last bid item, sent with the whole request
        var session: String? = ""

        for (i in bidActivity.items.indices) {
            val bidItem = JsonObject()
            // Overwritten on each pass, so the top-level session is the last item's value. For
            // items in sessions "Open" then "Close" it sends "Close", and with no items it stays
            // "".
            session = bidActivity.items[i].session

            bidItem.addProperty("session",     bidActivity.items[i].session)
            bidItem.addProperty("digits",      bidActivity.items[i].digits)
            bidItem.addProperty("closedigits", bidActivity.items[i].digitsClose)
            bidItem.addProperty("points",      bidActivity.items[i].points)

            resultArray.add(bidItem)
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("user_id",   bidActivity.userId)
        jsonObject.addProperty("Gamename",  bidActivity.title)
        jsonObject.addProperty("totalbit",  bidActivity.totalBidPoints)
        jsonObject.addProperty("gameid",    bidActivity.gameId)
        // "pana" comes from the title text currently on screen, trimmed of surrounding spaces.
        jsonObject.addProperty("pana",      bidActivity.tvTitle.text.toString().trim())
        jsonObject.addProperty("bid_date",  bidActivity.newDate)
        Log.e("date", bidActivity.newDate.toString())
        jsonObject.addProperty("session", session)
        jsonObject.add("result", resultArray)

        if (ApiClient.NetworkUtil.isConnected(bidActivity)) {
            val requestBody = JsonObject()
            requestBody.addProperty("app_key", "YOUR_APP_KEY")
            requestBody.add("new_result", jsonObject)
            Log.e("internalObject", "      $jsonObject")

            ApiClient.BidApi.submitBid(requestBody).enqueue(BidSubmitCallback(bidActivity))
        } else {
            Snackbar.make(bidActivity.mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

        // This log sits after the branch, so the payload is logged even when nothing was sent.
        Log.e("submitjsonobject", "submitjsonobject   $jsonObject")
    }
}
