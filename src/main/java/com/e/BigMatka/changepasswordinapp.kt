/*
 * Hosts the in-app change-password form. It finds the three password fields, the submit button and
 * the back image, loads the stored mobile number and password from the "MyPrf" preferences, and
 * hands itself to two ChangePasswordClickListener instances that read these public fields when
 * clicked. The progress dialog prepared here is the one the submit listener shows during the
 * request.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText

class changepasswordinapp : AppCompatActivity() {
    lateinit var edtpassword: ShowHidePasswordEditText
    lateinit var btnsubmit: Button
    lateinit var edtconfirmpassword: ShowHidePasswordEditText
    lateinit var pDialog: ProgressDialog
    lateinit var edtoldpassword:ShowHidePasswordEditText
    lateinit var imgback:ImageView
    /**
     * Both start as "" but are overwritten in onCreate, becoming null when the preference key is
     * missing.
     */
    var mobileNumber:String?=""
    var savedPassword:String?=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepasswordinapp)
        val pDailog = ProgressDialog(this@changepasswordinapp)
        // The dialog is shown so its window can take the transparent background and progress
        // layout, then dismissed at once; any exception during this setup is swallowed, and
        // pDialog is still assigned.
        try {
            pDailog.show()
            pDailog.setCancelable(false)
            pDailog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pDailog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog=pDailog
        pDialog.dismiss()
        edtoldpassword=findViewById(R.id.edtoldpassword)
        edtconfirmpassword=findViewById(R.id.edtconfirmpassword)
        edtpassword = findViewById(R.id.edtpassword)
        btnsubmit = findViewById(R.id.gobtn)
        imgback=findViewById(R.id.imgback)

        val sharedPreferences=getSharedPreferences("MyPrf", MODE_PRIVATE)
        val userId= sharedPreferences.getString("user_id",null)
        mobileNumber= sharedPreferences.getString("mobileno",null)
        savedPassword= sharedPreferences.getString("password",null)

        imgback.setOnClickListener(ChangePasswordClickListener(0,this))

        // Focuses the new-password field and asks for the soft keyboard implicitly, so typing can
        // start there.
        edtpassword.requestFocus()
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtpassword, InputMethodManager.SHOW_IMPLICIT)

        btnsubmit.setOnClickListener(ChangePasswordClickListener(1,this))
}
}
