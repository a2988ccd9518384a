/*
 * Reacts to the server's reply to a bid submitted from the Game_bid screen. The Gson body is
 * turned back into text and parsed as an org.json object. The "status" field of that object picks
 * the branch. On success it shows a dialog and the server message, sets the session radios from
 * the game status, and empties the bid list behind a fresh adapter. It also rebases the wallet and
 * total points so the next round starts from zero. Any other status only shows the message, and
 * HTTP errors or transport failures show a toast.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.adapter.BitFormAdapter
import app.game.model.BitformModel
import app.ui.UiUtils
import com.e.BigMatka.Game_bid
import com.e.BigMatka.R
import com.google.android.material.snackbar.Snackbar
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import org.json.JSONObject

/**
 * Handles the place-bid API response.
 */
class BidSubmitCallback(val gameBid: Game_bid) : Callback<com.google.gson.JsonObject> {

    override fun onResponse(call: Call<com.google.gson.JsonObject>, response: Response<com.google.gson.JsonObject>) {

        if (UiUtils.isSuccessful(call, "call", response, "response")) {
            // A null body throws here, so this branch expects every accepted response to carry
            // JSON.
            val resp = response.body()!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            // Only the exact text "true" counts as success, and anything else falls to the
            // message-only branch. getString throws if "status" is absent.
            if (commonObject.getString("status") == "true") {
                val dialog = Dialog(gameBid)
                val inflater = gameBid.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val v = inflater.inflate(R.layout.dialogsuccesful, null, false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                v.background = gameBid.resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(v)
                // The button only closes the dialog. The list reset below runs at once, not on
                // this click.
                dialog.findViewById<TextView>(R.id.playagainbtn)
                    .setOnClickListener(DismissDialogListener(dialog))
                dialog.show()

                UiUtils.showJsonSnackbar(commonObject, "msg", gameBid.mainRelay, Snackbar.LENGTH_SHORT)

                // With gameStatus "2" only the close radio stays enabled. Any other value, for
                // example "1", enables both.
                if (gameBid.gameStatus == "2") {
                    gameBid.radioClose.isEnabled = true
                    gameBid.radioOpen.isEnabled = false
                } else {
                    gameBid.radioClose.isEnabled = true
                    gameBid.radioOpen.isEnabled = true
                }

                gameBid.items.clear()
                gameBid.btnSubmit.visibility = View.GONE
                // The new adapter wraps the same, now empty, list instance with an empty string as
                // its third argument.
                gameBid.bidAdapter = BitFormAdapter(gameBid, gameBid.items as ArrayList<BitformModel>, "")
                gameBid.recyclerView.adapter = gameBid.bidAdapter
                // The points just bid have left the wallet: the next bids start from what is shown.
                gameBid.walletAmount = gameBid.tvWallet.text.toString()
                // The total is kept as text, so it restarts as the string "0" rather than a
                // number.
                gameBid.totalBidPoints = "0"

            } else {
                UiUtils.showJsonSnackbar(commonObject, "msg", gameBid.mainRelay, Snackbar.LENGTH_SHORT)
            }

        } else {
            val errorCode = response.code()
            // Every non-success code other than 500, such as 404 or 401, gets the generic message.
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(gameBid, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<com.google.gson.JsonObject>, t: Throwable) {
        Toast.makeText(gameBid, t.message, Toast.LENGTH_SHORT).show()
    }
}
