package com.e.BigMatka

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

/**
 * Only kinds 0 and 1 are valid. NOOP and ALTERNATE cover both, and any other kind throws
 * NullPointerException on dismiss.
 */
class GameBidDismissListener(private val kind: Int) : AutoCompleteTextView.OnDismissListener {

    companion object {
        val NOOP = GameBidDismissListener(
            0
        )
        val ALTERNATE = GameBidDismissListener(
            1
        )
    }

    // both known kinds need no action on dismiss
    override fun onDismiss() {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * kind must be 0 to 3, else onItemClick throws NullPointerException. host must implement
 * Game_bid.BidCheckedListener, or the cast throws ClassCastException.
 */
class GameBidItemClickListener(private val kind: Int, private val host: Any) :
    AdapterView.OnItemClickListener {
    // the selected item's text is read but not kept
    override fun onItemClick(adapterView: AdapterView<*>, v: View?, index: Int, id: Long) {
        when (kind) {
            0 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            1 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            2 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            3 -> {
                host as Game_bid.BidCheckedListener
                adapterView.getItemAtPosition(index).toString()
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Same rule as GameBidDismissListener: only kinds 0 and 1 are valid, and others throw
 * NullPointerException on dismiss.
 */
class DismissListener(private val kind: Int) : AutoCompleteTextView.OnDismissListener {


    companion object {
        val NOOP = DismissListener(0)
        val ALTERNATE = DismissListener(1)
    }

    // both known kinds need no action on dismiss
    override fun onDismiss() {
        if (this@DismissListener.kind == 0) {

        } else if (this@DismissListener.kind == 1) {

        } else {
            throw NullPointerException()
        }
    }
}

/**
 * kind must be 0 or 1, and host must be a Game_bid instance. Otherwise a click throws
 * NullPointerException or ClassCastException.
 */
class BidItemClickListener(private val kind: Int, private val host: Any) :
    AdapterView.OnItemClickListener {
    // the selected item's text is read but not kept
    override fun onItemClick(adapterView: AdapterView<*>, v: View?, index: Int, id: Long) {
        when (kind) {
            0 -> {
                host as Game_bid
                adapterView.getItemAtPosition(index).toString()
            }
            1 -> {
                host as Game_bid
                adapterView.getItemAtPosition(index).toString()
            }
            else -> throw NullPointerException()
        }
    }
}
