package com.e.BigMatka

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.material.snackbar.Snackbar

/**
 * kind 0 is back and kind 1 is the form check. Any other kind throws. target must be a
 * Withdrawfund.
 */
class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            val activity: Activity = target as Withdrawfund
            val index = Withdrawfund.Companion.ZERO_INDEX
            (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(activity.getCurrentFocus()!!.getWindowToken(), 0)
            // Checks run in order and stop at the first that fails: empty, below minimum, no
            // method chosen, request pending.
            if ((target as Withdrawfund).pointsInput.getText().length == 0) {
                Snackbar.make(target.mainLayout, "Enter points" as CharSequence, -1).show()
            } else if (((target as Withdrawfund).pointsInput.text.toString().toIntOrNull() ?: Int.MAX_VALUE) < (target as Withdrawfund).minAmount) {
                val s: CharSequence = "Minimum Points must be greater then " + (target as Withdrawfund).minAmount.toString()
                Snackbar.make((target as Withdrawfund).mainLayout, s, -1).show()
            } else if ((target as Withdrawfund).selectedPaymentType.contains("0")) {
                Snackbar.make((target as Withdrawfund).mainLayout, "Please select your payment method" as CharSequence, -1).show()
            } else if ((target as Withdrawfund).lastRequestStatus.contains("0")) {
                Snackbar.make((target as Withdrawfund).mainLayout, "your request is already pending." as CharSequence, -1).show()
            } else {
                // Points are trimmed before they are passed on, and this screen finishes so back
                // does not return to it.
                val intent = Intent(target as Withdrawfund?, SecurityPin::class.java)
                intent.putExtra("paymentmethod", (target as Withdrawfund).selectedPaymentType)
                intent.putExtra("point", (target as Withdrawfund).pointsInput.getText().toString().trim())
                intent.putExtra("screen", "2")
                (target as Withdrawfund).startActivity(intent)
                Log.e("intent", intent.toString())
                (target as Withdrawfund).finish()
                (target as Withdrawfund).overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        } else {
            (target as Withdrawfund).onBackPressedDispatcher.onBackPressed()
        }
    }
}
