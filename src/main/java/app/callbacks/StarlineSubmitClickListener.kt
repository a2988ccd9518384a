package app.callbacks

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import app.api.ApiClient
import com.e.BigMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import g.f.b.l_2
import g.f.b.r

/**
 * Builds the starline bid JSON payload and submits to the API.
 */
class StarlineSubmitClickListener(val starlineActivity: gamebidstarline, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()

        val resultArray = l_2()

        for (i in starlineActivity.bidItems.indices) {
            val title = starlineActivity.bidItems[i].digits
            val jsonObject1 = r()
            val session = starlineActivity.bidItems[i].session

            jsonObject1.c("session",     "Open")
            jsonObject1.c("digits",      starlineActivity.bidItems[i].digits)
            jsonObject1.c("closedigits", starlineActivity.bidItems[i].digitsClose)
            jsonObject1.c("points",      starlineActivity.bidItems[i].points)
            resultArray.b.add(jsonObject1)
        }

        val jsonObject = r()
        jsonObject.c("user_id",   starlineActivity.userId)
        jsonObject.c("Gamename",  starlineActivity.gameTitle)
        jsonObject.c("totalbit",  starlineActivity.totalBidPoints)

        val sp: SharedPreferences = starlineActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = sp.edit()
        edit.putString("Totalbits", starlineActivity.totalBidPoints)
        edit.putString("starlinegamename", starlineActivity.gameTitle)
        edit.apply()
        edit.commit()

        jsonObject.c("gameid",    starlineActivity.gameId)
        jsonObject.c("pana",      starlineActivity.tvtite.text.toString().trim())
        jsonObject.c("bid_date",  starlineActivity.placeholder)
        jsonObject.c("session",   "Open")
        jsonObject.a.put("result", resultArray)

        if (ApiClient.NetworkUtil.isConnected(starlineActivity)) {
            val jsonObject2 = r()
            jsonObject2.c("app_key", "YOUR_APP_KEY")
            jsonObject2.a.put("new_result", jsonObject)
            Log.e("internalObject", "      $jsonObject")

            ApiClient.BidApi.placeStarlineBid(jsonObject2).y(StarlineBidCallback(starlineActivity))
        } else {
            Snackbar.make(starlineActivity.mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).k()
        }

        Log.e("submitjsonobject", "submitjsonobject   $jsonObject")
    }
}
