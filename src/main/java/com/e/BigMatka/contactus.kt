/*
 * Contact screen whose three text views double as links: each click builds an intent from the
 * view's current text. On launch it queues getContactDetails. For status "true", it copies
 * mobile_1, whatsapp_no and email_1 from the first contact_details entry into those views, so a
 * click made before the reply uses the layout's text. The callback closes the progress dialog
 * first, then reports HTTP errors as toasts and a false status as a Snackbar.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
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

/** Shows the contact details; the mobile dials, the WhatsApp number opens a chat, the email a mail. */
class contactus : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog
    lateinit var mainLayout: RelativeLayout
    lateinit var tvmobile: TextView
    lateinit var tvwhatsapp: TextView
    lateinit var tvemail: TextView
    lateinit var imgback: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contactus)
        mainLayout = findViewById(R.id.mainrelay)
        tvmobile = findViewById(R.id.tvmobile)
        tvwhatsapp = findViewById(R.id.tvwhatsapp)
        tvemail = findViewById(R.id.tvemail)
        imgback = findViewById(R.id.imgback)
        imgback.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        tvmobile.setOnClickListener {
            // ACTION_DIAL with a tel: URI opens the dialer prefilled without placing the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvmobile.text)))
        }
        tvwhatsapp.setOnClickListener {
            // This opens the WhatsApp send link in whatever app handles https URLs, with the
            // view's text as the phone parameter.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + tvwhatsapp.text)))
        }
        tvemail.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + tvemail.text)))
        }

        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()

        // Offline, nothing is requested and the views keep the layout's text.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val obj = JsonObject()
            obj.addProperty("app_key", "YOUR_APP_KEY")
            ApiClient.BidApi.getContactDetails(obj).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    progressDialog.dismiss()
                    if (response.isSuccessful) {
                        val jsob = JSONObject(response.body()!!.toString())
                        if (jsob.getString("status") == "true") {
                            // Only index 0 is read. An empty contact_details array makes
                            // getJSONObject throw JSONException after the dialog has already
                            // closed.
                            val details = jsob.getJSONArray("contact_details").getJSONObject(0)
                            tvmobile.text = details.getString("mobile_1")
                            tvwhatsapp.text = details.getString("whatsapp_no")
                            tvemail.text = details.getString("email_1")
                        } else {
                            // A status other than "true" keeps the earlier texts and shows the
                            // server's msg.
                            Snackbar.make(mainLayout, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show()
                        }
                    } else if (response.code() == 500) {
                        Toast.makeText(this@contactus, "Internal server error", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@contactus, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    // Transport failures such as a timeout arrive here rather than in onResponse.
                    Toast.makeText(this@contactus, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            Snackbar.make(mainLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
