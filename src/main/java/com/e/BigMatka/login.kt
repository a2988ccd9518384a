/*
 * Login activity that binds its views to lateinit fields and registers a LoginClickListener on
 * each; the listener then reads the input fields and progressDialog. onCreate inflates the layout,
 * prepares the progress dialog and registers kinds 0 (sign up), 1 (forgot password) and 2 (log
 * in). It then puts focus and the soft keyboard on the mobile field.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class login : AppCompatActivity() {
    lateinit var  usernameField:EditText
    lateinit var  passwordField:EditText
    lateinit var  progressDialog:ProgressDialog
    lateinit var  signUpText:TextView
    lateinit var  forgotPasswordText:TextView
    lateinit var  loginButton:RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        //Initializing Login Page activity Variables(UI, event registration...)
        usernameField = findViewById(R.id.et_username)
        passwordField = findViewById(R.id.et_password)
        loginButton = findViewById(R.id.loginbtn)
        progressDialog = ProgressDialog(this)
        // The dialog is shown once so its transparent window and layout_progress view can be
        // applied, then dismissed right after; later show() calls from the listener display that
        // same setup, and any exception during setup is swallowed.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog.dismiss()
        // Reads the stored user_id and mobile_no from the MyPrf preferences; a missing key yields
        // null.
        val prfSharedPrf=getSharedPreferences("MyPrf",Context.MODE_PRIVATE)
        val user_id=prfSharedPrf.getString("user_id",null)
        val mbno=prfSharedPrf.getString("mobile_no",null)

        //Move to sign up page
        signUpText = findViewById(R.id.signuptxt)
        signUpText.setOnClickListener(LoginClickListener(0, this))

        //move to forgot password page
        forgotPasswordText = findViewById(R.id.v2)
        forgotPasswordText.setOnClickListener(LoginClickListener(1, this))

        //by default keyboard should focus on MobileNo
        usernameField.requestFocus()
        (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(usernameField, InputMethodManager.SHOW_IMPLICIT)
        //Execute Login Button
        loginButton.setOnClickListener(LoginClickListener(2, this))
    }
}
