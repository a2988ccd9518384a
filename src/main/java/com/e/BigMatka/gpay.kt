/*
 * Shows the Google Pay number form. It wires a back listener and a next listener, both
 * GpayClickListener, reads the user id and a stored upi type from the "MyPrf" preferences, and on
 * creation requests the user's existing payment details, which GpayDetailsCallback handles. The
 * next listener reads the public pDialog, mainrelay, edtphone1 and userId fields set up here.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.callbacks.GpayDetailsCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

class gpay : AppCompatActivity() {
    lateinit var pDialog:ProgressDialog
   lateinit var mainrelay:RelativeLayout
    lateinit var backImage:ImageView
    lateinit var edtphone1:EditText
    lateinit var btnnext:AppCompatButton
    var userId:String?=""
    var upiType:String?="";
    @JvmField var googlePayNumber:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpay)
        mainrelay = findViewById(R.id.mainrelayform)
        edtphone1 = findViewById(R.id.mobileet)
        btnnext = findViewById(R.id.btnnextt)
        backImage = findViewById(R.id.imgback)

        backImage.setOnClickListener(GpayClickListener(0,this))

        val sharedPreferences=getSharedPreferences("MyPrf", MODE_PRIVATE)
        // getString with a null default leaves userId null when "user_id" is missing; Gson then
        // sends it as JSON null in both requests.
        userId= sharedPreferences.getString("user_id",null);

        val prog = ProgressDialog(this@gpay)
        try {
            prog.show()
            prog.setCancelable(false)
            prog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            prog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog = prog
        pDialog.dismiss()
        // "upi_type1" is a separate preference key from the upi_type value the next listener
        // sends.
        upiType = sharedPreferences.getString("upi_type1", null);
        Log.e("intOllbj", upiType.toString())
        edtphone1.requestFocus()
        val imm: InputMethodManager =
            this@gpay.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtphone1, InputMethodManager.SHOW_IMPLICIT)
        btnnext.setOnClickListener(GpayClickListener(1,this))

        // The details request starts in onCreate, so each creation of this activity issues it when
        // connected; the dialog shown here is left up after enqueuing.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            pDialog.show()
            val params = JsonObject()
            val client = ApiClient.client
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            ApiClient.BidApi.getUserPaymentDetails(params).enqueue(GpayDetailsCallback(this@gpay))
        } else {
            pDialog.dismiss()
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }

}
}
