package com.e.BigMatka

import android.view.View

import app.adapter.WithdrawAdapter

/**
 * Attached to every WithdrawAdapter that loadWithdrawals builds.
 */
class CategoryClickListener : WithdrawAdapter.OnWithdrawClickListener {
    override fun onItemClick(v: View, category_id1: String, amountstatus: String) {
        // Item clicks in the withdrawal history need no action
    }
}
