package app.callbacks

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.adapter.BitFormAdapter2
import app.game.model.starlinebidmodel
import app.ui.UiUtils
import com.e.BigMatka.R
import com.e.BigMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import k.a0
import k.d
import k.f_2
import org.json.JSONObject

/**
 * Handles the starline bid API response.
 */
class StarlineBidCallback(val starlineActivity: gamebidstarline) : f_2<g.f.b.r> {

    override fun b(call: d<g.f.b.r>, response: a0<g.f.b.r>) {

        if (UiUtils.isSuccessfulResponse(call, "call", response, "response")) {
            val resp = response.b!!
            var jsonString = resp.toString()
            var commonObject = JSONObject(jsonString)

            if (commonObject.getString("status") == "true") {
                val dialog = Dialog(starlineActivity)
                val inflater = starlineActivity.getSystemService("layout_inflater") as LayoutInflater
                val v = inflater.inflate(R.layout.dialogsuccesful, null, false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                v.background = starlineActivity.resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(v)
                dialog.findViewById<TextView>(R.id.playagainbtn)
                    .setOnClickListener(DismissDialogListenerD(dialog))
                dialog.show()

                val sp: SharedPreferences = starlineActivity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val edit2 = sp.edit()
                edit2.putString("tx_id_line", starlineActivity.initialValue)
                edit2.apply()
                edit2.commit()

                UiUtils.showJsonSnackbar(commonObject, "msg", starlineActivity.mainrelay, Snackbar.LENGTH_SHORT)

                starlineActivity.bidItems.clear()
                starlineActivity.submitButton.visibility = View.GONE
                starlineActivity.starlinebidadapter = BitFormAdapter2(starlineActivity, starlineActivity.bidItems as ArrayList<starlinebidmodel>, "")
                starlineActivity.rvadd.adapter = starlineActivity.starlinebidadapter

            } else {
                UiUtils.showJsonSnackbar(commonObject, "msg", starlineActivity.mainrelay, Snackbar.LENGTH_SHORT)
            }

        } else {
            val errorCode = response.a.e
            val errorMessage = if (errorCode == 500) "Internal server error"
                               else "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            Toast.makeText(starlineActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun a(call: d<g.f.b.r>, t: Throwable) {
        Toast.makeText(starlineActivity, t.message, Toast.LENGTH_SHORT).show()
    }
}
