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
        dialog.dismiss()

        val resultArray = JsonArray()
        // Session of the last bid item, sent with the whole request
        var session: String? = ""

        for (i in bidActivity.items.indices) {
            val title = bidActivity.items[i].digits
            val jsonObject1 = JsonObject()
            session = bidActivity.items[i].session

            jsonObject1.addProperty("session",     bidActivity.items[i].session)
            jsonObject1.addProperty("digits",      bidActivity.items[i].digits)
            jsonObject1.addProperty("closedigits", bidActivity.items[i].digitsClose)
            jsonObject1.addProperty("points",      bidActivity.items[i].points)

            resultArray.add(jsonObject1)
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("user_id",   bidActivity.userId)
        jsonObject.addProperty("Gamename",  bidActivity.title)
        jsonObject.addProperty("totalbit",  bidActivity.lastValue)
        jsonObject.addProperty("gameid",    bidActivity.gameId)
        jsonObject.addProperty("pana",      bidActivity.tvtite.text.toString().trim())
        jsonObject.addProperty("bid_date",  bidActivity.newDate)
        Log.e("date", bidActivity.newDate.toString())
        jsonObject.addProperty("session", session)
        jsonObject.add("result", resultArray)

        if (ApiClient.NetworkUtil.isConnected(bidActivity)) {
            val jsonObject2 = JsonObject()
            jsonObject2.addProperty("app_key", "YOUR_APP_KEY")
            jsonObject2.add("new_result", jsonObject)
            Log.e("internalObject", "      $jsonObject")

            ApiClient.BidApi.submitBid(jsonObject2).enqueue(BidSubmitCallback(bidActivity))
        } else {
            Snackbar.make(bidActivity.mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

        Log.e("submitjsonobject", "submitjsonobject   $jsonObject")
    }
}
