/*
 * Handles clicks on the withdrawal screen's back and Next buttons, choosing the action by the kind
 * given at construction. Kind 0 goes back, and kind 1 validates the form and, if it passes, opens
 * SecurityPin with the method and points and closes the screen.
 */
package com.e.BigMatka

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.material.snackbar.Snackbar

class WithdrawfundClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws when clicked.
                throw NullPointerException()
            }
            val activity: Activity = target as Withdrawfund
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.getCurrentFocus()!!.getWindowToken(), 0)
            // The checks run in this order, and the first that fails shows its message: empty
            // points, points below minAmount, placeholder method type, then a pending request.
            if (target.pointsInput.getText().length == 0) {
                Snackbar.make(target.mainLayout, "Enter points", Snackbar.LENGTH_SHORT).show()
            } else if ((target.pointsInput.text.toString().toIntOrNull() ?: Int.MAX_VALUE) < target.minAmount) {
                val message: CharSequence = "Minimum Points must be greater then " + target.minAmount.toString()
                Snackbar.make(target.mainLayout, message, Snackbar.LENGTH_SHORT).show()
            } else if (target.selectedPaymentType.contains("0")) {
                Snackbar.make(target.mainLayout, "Please select your payment method", Snackbar.LENGTH_SHORT).show()
            } else if (target.lastRequestStatus.contains("0")) {
                Snackbar.make(target.mainLayout, "your request is already pending.", Snackbar.LENGTH_SHORT).show()
            } else {
                val intent = Intent(target, SecurityPin::class.java)
                intent.putExtra("paymentmethod", target.selectedPaymentType)
                intent.putExtra("point", target.pointsInput.getText().toString().trim())
                intent.putExtra("screen", "2")
                target.startActivity(intent)
                Log.e("intent", intent.toString())
                target.finish()
                target.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        } else {
            (target as Withdrawfund).onBackPressedDispatcher.onBackPressed()
        }
    }
}
