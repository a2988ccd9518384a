package com.e.BigMatka

import android.util.Log
import android.view.View

import app.adapter.WinningSummaryAdapter
import app.adapter.WithdrawAdapter

/**
 * Attached to every WithdrawAdapter that loadWithdrawals builds, and to the starline win list.
 */
class CategoryClickListener : WithdrawAdapter.OnWithdrawClickListener, WinningSummaryAdapter.OnWinningSummaryClickListener {
    override fun onItemClick(v: View, category_id1: String, amountstatus: String) {
        // Item clicks in the withdrawal history need no action
    }

    // Starline win item clicks only log the id the adapter passes in.
    override fun onItemClick(view: View, category_id1: String) {
        Log.e("categoryId  ", "screen  1     $category_id1")
    }
}
