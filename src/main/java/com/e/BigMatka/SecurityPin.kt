/*
 * PIN screen that builds its own twelve-key pad and keeps the typed digits in PFCodeView's code,
 * ticking one check box per digit. When the code reaches codeLength, checkPin compares it with
 * security_pin in the MyPrf preferences. A mismatch clears the code and asks again. onKey indexes
 * checkBoxes by the code's length, so code must change only through it for the ticks to match.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.GridLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.WithdrawCallback
import app.core.network.api.ApiClient
import app.network.withdraw.RetrofitHolder
import app.network.withdraw.WithdrawFundApi
import com.e.BigMatka.views.PFCodeView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/**
 * PIN pad over PFCodeView. The stored security PIN unlocks it: extra "screen" "1" (after login)
 * then opens the home screen, "2" sends the withdraw request for the extras "paymentmethod" and
 * "point".
 */
class SecurityPin : AppCompatActivity() {
    // Marks the listener PFCodeView accepts.
    class CodeListener : PFCodeView.Listener

    lateinit var mainRelay: RelativeLayout
    lateinit var progressDialog: ProgressDialog
    lateinit var codeView: PFCodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_pin)
        mainRelay = findViewById(R.id.mainrelay)
        codeView = findViewById(R.id.codeview)
        // CodeListener declares no members, so all key handling happens in onKey.
        codeView.setListener(CodeListener())
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()

        // Digits 1 to 9, then Clear, 0 and Delete.
        val keypad = findViewById<GridLayout>(R.id.keypad)
        for (key in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "Clear", "0", "Delete")) {
            val button = Button(this)
            button.text = key
            // Each button captures its own key text, so a single handler serves all twelve keys.
            button.setOnClickListener { onKey(key) }
            keypad.addView(button)
        }
    }

    fun onKey(key: String) {
        when (key) {
            "Clear" -> codeView.clearCode()
            "Delete" -> if (codeView.code.isNotEmpty()) {
                // The box at the new length is the one that held the removed digit: "123" drops to
                // "12", so box 2 is unticked.
                codeView.code = codeView.code.dropLast(1)
                codeView.checkBoxes[codeView.code.length].isChecked = false
            }
            else -> if (codeView.code.length < codeView.codeLength) {
                codeView.code += key
                // A digit is appended only while below codeLength. The n-th digit ticks box n-1,
                // so the fourth digit ticks box 3.
                codeView.checkBoxes[codeView.code.length - 1].isChecked = true
                // The check fires as soon as the last digit is typed, because the pad has no
                // confirm key.
                if (codeView.code.length == codeView.codeLength) checkPin()
            }
        }
    }

    fun checkPin() {
        // A missing security_pin gives null, which no typed code equals, so every attempt is
        // rejected.
        val pin = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("security_pin", null)
        if (codeView.code != pin) {
            codeView.clearCode()
            Toast.makeText(this, "Invalid security PIN", Toast.LENGTH_SHORT).show()
        } else if (intent.getStringExtra("screen") == "2") {
            requestWithdraw()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
    }

    fun requestWithdraw() {
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            // user_id is null when the preference is unset, and Gson's addProperty then stores it
            // as JSON null.
            params.addProperty("user_id", getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null))
            params.addProperty("request_amount", intent.getStringExtra("point"))
            params.addProperty("payment_method", intent.getStringExtra("paymentmethod"))
            // WithdrawFundApi is built from RetrofitHolder.retrofit, the instance that ApiClient's
            // static initializer stores.
            RetrofitHolder.retrofit.create(WithdrawFundApi::class.java).requestWithdrawFund(params).enqueue(WithdrawCallback(this))
        } else {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
