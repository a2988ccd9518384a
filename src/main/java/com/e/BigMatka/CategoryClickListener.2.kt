package com.e.BigMatka

import android.util.Log
import android.view.View

import app.adapter.WinningSummaryAdapter

/**
 * Item clicks only log the id the adapter passes in.
 */
class CategoryClickListener : WinningSummaryAdapter.OnWinningSummaryClickListener {
    override fun onItemClick(view: View, category_id1: String) {
        Log.e("categoryId  ", "screen  1     $category_id1")
    }
}
