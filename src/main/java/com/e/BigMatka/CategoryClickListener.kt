package com.e.BigMatka

import android.util.Log
import android.view.View

import app.adapter.StarlineWinHistoryAdapter
import app.adapter.WithdrawAdapter

/**
 * Attached to every WithdrawAdapter that loadWithdrawals builds, and to the starline win list.
 */
class CategoryClickListener : WithdrawAdapter.OnWithdrawClickListener, StarlineWinHistoryAdapter.OnStarlineWinHistoryClickListener {
    override fun onItemClick(v: View, amount: String, txId: String) {
        // Item clicks in the withdrawal history need no action
    }

    // Starline win item clicks only log the date the adapter passes in.
    override fun onItemClick(view: View, date: String) {
        Log.e("categoryId  ", "screen  1     $date")
    }
}
