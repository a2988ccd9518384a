/*
 * Lists the bid types of a game. For a tapped type, it checks the game's status with the server
 * before starting the bid form. openBid sends app_key and game_id through checkStatus, and on
 * status "true" it passes title, id, the numeric type code, the type name and game_status to
 * bidScreen. bidTypes, bidScreen and checkStatus are open, so a subclass can show a subset of
 * types, use another form and make another status call while reusing this flow.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The bid types of one game (extras "title" and "id"). A type opens the bid form once the server
 * says the game still takes bids; starlinegames is the same screen for a starline game.
 */
open class Games : AppCompatActivity() {
    lateinit var mainRelay: RelativeLayout
    lateinit var typeList: ListView
    lateinit var progressDialog: ProgressDialog
    var title = ""
    var gameId = ""
    /**
     * This is the array resource shown in the list. A subclass may point it at a shorter array
     * whose entries also appear in bid_types.
     */
    open val bidTypes = R.array.bid_types
    open val bidScreen: Class<*> = Game_bid::class.java

    open fun checkStatus(params: JsonObject): Call<JsonObject> = ApiClient.BidApi.checkGameStatus(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_games)
        // Calling toString on a missing extra gives the text "null".
        title = intent.getStringExtra("title").toString()
        gameId = intent.getStringExtra("id").toString()
        mainRelay = findViewById(R.id.mainrelay)
        findViewById<TextView>(R.id.tvtitle).text = title
        findViewById<ImageView>(R.id.imgback).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()

        val types = resources.getStringArray(bidTypes)
        typeList = findViewById(R.id.lvtypes)
        typeList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, types)
        // The type code is the type's place among all the bid types (1 single digit ... 7 full sangam).
        val allTypes = resources.getStringArray(R.array.bid_types)
        // indexOf finds the tapped name in the full bid_types array. If a subclass lists only the
        // third and fifth entries, tapping its second row still sends code 5. A name absent from
        // bid_types gives -1 + 1, which is code 0.
        typeList.setOnItemClickListener { _, _, position, _ -> openBid((allTypes.indexOf(types[position]) + 1).toString(), types[position]) }
    }

    // Asks whether the game still takes bids, then opens the bid form for the chosen type.
    fun openBid(gameType: String, typeName: String) {
        // Without a connection, no request is made and the type is not opened.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("game_id", gameId)
            checkStatus(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // The dialog is dismissed first, so every reply path, including a parse error
                    // from JSONObject, leaves it closed.
                    progressDialog.dismiss()
                    if (response.isSuccessful) {
                        // The !! throws on a successful reply that has no body.
                        val jsob = JSONObject(response.body()!!.toString())
                        if (jsob.getString("status") == "true") {
                            val intent = Intent(this@Games, bidScreen)
                            intent.putExtra("title", title)
                            intent.putExtra("id", gameId)
                            intent.putExtra("gametype", gameType)
                            intent.putExtra("pana", typeName)
                            // optString tolerates a missing game_status, whereas the getString
                            // calls here throw JSONException.
                            intent.putExtra("gamestatus", jsob.optString("game_status"))
                            startActivity(intent)
                        } else {
                            Snackbar.make(mainRelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@Games, if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    Toast.makeText(this@Games, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
