/*
 * Shows and edits the signed-in user's profile. onCreate binds the views with every field disabled
 * and builds a transparent progress dialog. It then reads user_id from the "MyPrf" preferences
 * and, when the network is up, asks for the profile with a ProfileCallback that receives this
 * activity. A private listener class, told apart by an integer mode, handles back, unlocking
 * fields and saving. Saving checks the fields in order, shows the first failure as a Snackbar and
 * sends name and email to updateProfile. The shared progressDialog must be assigned in onCreate
 * before any click reaches the listener.
 */
package com.e.BigMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.callbacks.ProfileCallback
import app.callbacks.ProfileUpdateCallback
import app.core.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import java.util.regex.Pattern

class Profile : AppCompatActivity() {
    /**
     * Filled from the "user_id" preference in onCreate; it is null when that key is missing, and
     * it is sent unchanged in both the fetch and the update request.
     */
    var userId: String? = ""
    /**
     * Set by the save listener from the trimmed email text before that text is validated; reading
     * it before the first save click throws, since it is lateinit.
     */
    lateinit var email: String
    lateinit var tvName: TextView
    lateinit var tvWallet: TextView
    lateinit var edtName: EditText
    lateinit var edtPhone: EditText
    @JvmField var draftName: String = ""
    @JvmField var draftEmail: String = ""
    @JvmField var draftPhone: String = ""
    lateinit var edtEmail: EditText
    lateinit var btnNext: AppCompatButton
    lateinit var editButton: TextView
    lateinit var imageBack: ImageView
    lateinit var mainRelay: RelativeLayout
    lateinit var progressDialog: ProgressDialog
    val emailPattern: Pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        imageBack = findViewById(R.id.imgback)
        edtPhone = findViewById(R.id.edtphone1)
        edtEmail = findViewById(R.id.edtemail)
        edtName = findViewById(R.id.edtname)
        tvWallet = findViewById(R.id.tvwallet)
        tvName = findViewById(R.id.tvname)
        btnNext = findViewById(R.id.btnnext)
        editButton = findViewById(R.id.edit)
        // All three fields start read-only; the edit click later unlocks name and email only.
        edtName.isEnabled = false
        edtEmail.isEnabled = false
        edtPhone.isEnabled = false
        // Mode 0 routes clicks through onBackPressedDispatcher, so any registered back callbacks
        // run just as for the system back key.
        imageBack.setOnClickListener(ProfileClickListener(0, this))
        mainRelay = findViewById(R.id.mainrelay)
        // Transparent progress dialog, kept hidden until a request runs
        val progressDialog = ProgressDialog(this)
        // show() runs first so the dialog window exists before its background and content view are
        // changed; any exception from these calls is swallowed and the dialog keeps whatever look
        // it had.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (ignored: java.lang.Exception) {
        }

        // Kept in the field so the listener, and the callbacks that receive this activity, work
        // with the same dialog instance.
        this.progressDialog = progressDialog
        progressDialog.dismiss()
        val sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", null)
        edtName.requestFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            edtName,
            InputMethodManager.SHOW_IMPLICIT
        )
        btnNext.setOnClickListener(ProfileClickListener(1, this))
        editButton.setOnClickListener(ProfileClickListener(2, this))

        // The profile is fetched once per onCreate and only when NetworkUtil reports a connection;
        // otherwise a Snackbar is shown and the fields keep the layout's contents.
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show()
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)

            // enqueue runs the request asynchronously; ProfileCallback gets this activity so it
            // can reach its views when the reply arrives.
            ApiClient.BidApi.getProfile(params).enqueue(
                ProfileCallback(
                    this
                )
            )
        } else {
            progressDialog.dismiss()
            Snackbar.make(
                mainRelay, "No Internet Connection",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    // Handles back (0), save (1) and edit (2) clicks
    private class ProfileClickListener(private val mode: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (mode) {
                0 -> (owner as Profile).onBackPressedDispatcher.onBackPressed()
                1 -> {
                    // The owner is typed Any and cast back here, so a listener built with a
                    // non-Profile owner would throw ClassCastException on click.
                    val profile = owner as Profile?
                    profile!!.email = profile.edtEmail.text.toString().trim { it <= ' ' }
                    // Checks run in order and only the first failure shows a Snackbar; a name of "
                    // ab " passes the empty check but fails the trimmed length check with 2
                    // characters.
                    if (profile.edtName.text.isEmpty()) {
                        Snackbar.make(
                            profile.mainRelay,
                            "Please enter your name",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (profile.edtName.text.trim().length < 3) {
                        Snackbar.make(
                            profile.mainRelay,
                            "Name must be of atleast 3 characters length",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (profile.edtEmail.text.isEmpty()) {
                        Snackbar.make(
                            profile.mainRelay,
                            "Please enter your email",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (!profile.emailPattern.matcher(profile.email)
                            .matches()
                    ) {
                        // The pattern is matched against the trimmed email stored above, while the
                        // empty check before it reads the raw text, so "   " passes the empty
                        // check and then fails here.
                        Snackbar.make(
                            profile.mainRelay,
                            "Please enter a valid email address",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (profile.edtPhone.text.isEmpty()) {
                        Snackbar.make(
                            profile.mainRelay,
                            "Enter mobile number",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (profile.edtPhone.text.length < 10) {
                        // The length is counted on the untrimmed text; the edit click keeps the
                        // phone field disabled, so this checks whatever value the field already
                        // holds.
                        Snackbar.make(
                            profile.mainRelay,
                            "Enter valid mobile number",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (ApiClient.NetworkUtil.isConnected(profile)) {
                        // The dialog is shown before the request is queued, and this listener does
                        // not hide it again on that path.
                        profile.progressDialog.show()
                        val params = JsonObject()
                        params.addProperty("app_key", "YOUR_APP_KEY")
                        params.addProperty("user_id", profile.userId)
                        params.addProperty(
                            "user_name",
                            profile.edtName.text.toString().trim()
                        )
                        // Only app_key, user_id, user_name and email go into the request; the
                        // phone number is checked above but not included.
                        params.addProperty(
                            "email",
                            profile.edtEmail.text.toString().trim())
                        // Queued asynchronously; ProfileUpdateCallback receives the activity so it
                        // can reach its views and dialog.
                        ApiClient.BidApi.updateProfile(params).enqueue(
                            ProfileUpdateCallback(
                                profile
                            )
                        )
                    } else {
                        profile.progressDialog.dismiss()

                        Snackbar.make(
                            profile.mainRelay, "No Internet Connection",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                2 -> {
                    val profile = owner as Profile?
                    profile!!.btnNext.visibility = View.VISIBLE
                    profile.edtName.isEnabled = true
                    profile.edtEmail.isEnabled = true
                    profile.edtPhone.isEnabled = false
                }
                else -> throw NullPointerException()
            }
        }
    }
}
