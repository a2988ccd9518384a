package app.callbacks

import android.app.Dialog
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
import k.a0
import k.d
import k.f_2
import org.json.JSONObject

/**
 * Handles the place-bid API response.
 */
class BidSubmitCallback(val gameBid: Game_bid) : f_2<g.f.b.r> {

    override fun b(call: d<g.f.b.r>, response: a0<g.f.b.r>) {

        if (UiUtils.isSuccessfulResponse(call, "call", response, "response")) {
            val resp = response.b!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            if (commonObject.getString("status") == "true") {
                val dialog = Dialog(gameBid)
                val inflater = gameBid.getSystemService("layout_inflater") as LayoutInflater
                val v = inflater.inflate(R.layout.dialogsuccesful, null, false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                v.background = gameBid.resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(v)
                dialog.findViewById<TextView>(R.id.playagainbtn)
                    .setOnClickListener(DismissDialogListenerB(dialog))
                dialog.show()

                UiUtils.showJsonSnackbar(commonObject, "msg", gameBid.mainrelay, Snackbar.LENGTH_SHORT)

                if (gameBid.gameStatus == "2") {
                    gameBid.radioFemale.isEnabled = true
                    gameBid.radioMale.isEnabled = false
                } else {
                    gameBid.radioFemale.isEnabled = true
                    gameBid.radioMale.isEnabled = true
                }

                gameBid.items.clear()
                gameBid.btnSubmit.visibility = View.GONE
                gameBid.bitFormAdapter = BitFormAdapter(gameBid, gameBid.items as ArrayList<BitformModel>, "")
                gameBid.rvadd.adapter = gameBid.bitFormAdapter

            } else {
                UiUtils.showJsonSnackbar(commonObject, "msg", gameBid.mainrelay, Snackbar.LENGTH_SHORT)
            }

        } else {
            val errorCode = response.a.e
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(gameBid, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun a(call: d<g.f.b.r>, t: Throwable) {
        Toast.makeText(gameBid, t.message, Toast.LENGTH_SHORT).show()
    }
}
