package app.callbacks

import android.app.Dialog
import android.util.Log
import android.view.View
import app.api.ApiClient
import com.e.BigMatka.Game_bid
import com.google.android.material.snackbar.Snackbar
import g.f.b.l_2
import g.f.b.r

/**
 * Builds the bid JSON payload and submits to the API.
 */
class BidSubmitClickListener(val bidActivity: Game_bid, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()

        val resultArray = l_2()
        // Session of the last bid item, sent with the whole request
        var session: String? = ""

        for (i in bidActivity.items.indices) {
            val title = bidActivity.items[i].digits
            val jsonObject1 = r()
            session = bidActivity.items[i].session

            jsonObject1.c("session",     bidActivity.items[i].session)
            jsonObject1.c("digits",      bidActivity.items[i].digits)
            jsonObject1.c("closedigits", bidActivity.items[i].digitsClose)
            jsonObject1.c("points",      bidActivity.items[i].points)

            resultArray.b.add(jsonObject1)
        }

        val jsonObject = r()
        jsonObject.c("user_id",   bidActivity.userId)
        jsonObject.c("Gamename",  bidActivity.title)
        jsonObject.c("totalbit",  bidActivity.lastValue)
        jsonObject.c("gameid",    bidActivity.gameId)
        jsonObject.c("pana",      bidActivity.tvtite.text.toString().trim())
        jsonObject.c("bid_date",  bidActivity.newDate)
        Log.e("date", bidActivity.newDate.toString())
        jsonObject.c("session", session)
        jsonObject.a.put("result", resultArray)

        if (ApiClient.NetworkUtil.isConnected(bidActivity)) {
            val jsonObject2 = r()
            jsonObject2.c("app_key", "YOUR_APP_KEY")
            jsonObject2.a.put("new_result", jsonObject)
            Log.e("internalObject", "      $jsonObject")

            ApiClient.BidApi.placeBid(jsonObject2).y(BidSubmitCallback(bidActivity))
        } else {
            Snackbar.make(bidActivity.mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).k()
        }

        Log.e("submitjsonobject", "submitjsonobject   $jsonObject")
    }
}
