/*
 * Handles taps on the bid screen through one listener class whose integer action picks the
 * behaviour: going back, adding or updating a bid row, or opening a confirmation dialog. The add
 * path checks the typed digits, the points and the wallet balance in a fixed order and shows a
 * Snackbar for the first check that fails, so later fields are only looked at once earlier ones
 * pass. Game types containing 6 or 7 key each row by an open and close digit pair, while the
 * others key rows by the open digits alone. All state lives on the Game_bid screen: its items
 * list, the totalBidPoints text and remainingWallet are read and rewritten on every successful
 * add, and a new adapter is built over that same list each time. The dialog path opens only when
 * that list has at least one row.
 */
package com.e.BigMatka

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.callbacks.BidCategoryListener
import app.callbacks.BidSubmitClickListener
import app.callbacks.DismissDialogListener
import app.adapter.BitFormAdapter
import app.game.model.BitformModel
import com.google.android.material.snackbar.Snackbar

/**
 * The action code selects the branch in onClick: 0 goes back, 1 adds or updates a bid, and 2 opens
 * the submit dialog. Any other value does nothing because the when has no else. The target is held
 * as Any and cast to Game_bid inside each branch, so it must be that screen or the cast throws
 * ClassCastException when the tap arrives.
 */
class BidClickHandler(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Delegates to the screen's own back handling and touches no bid state.
            0 -> (target as Game_bid).onBackPressed()

            // The submit button is made visible on every tap of this action, before any check
            // runs, so it also shows when validation then fails.
            1 -> {
                (target as Game_bid).btnSubmit.visibility = View.VISIBLE
                // Game types 6 and 7 take an open and a close digit
                if (target.gameType.contains("6") || target.gameType.contains("7")) {

                    Log.e("digits", "            " + "" + target.bidAutoComplete.text.toString().trim())

                    // Points still available after the bids already added
                    target.remainingWallet = target.walletAmount!!.toInt() - target.totalBidPoints!!.toInt()
                    // The open digits are first checked for being blank after trimming, then for
                    // membership in digitList. Only an exact string match passes, so "05" and "5"
                    // are different entries.
                    if (!target.bidAutoComplete.text.toString().trim().isNotEmpty()) {
                        Snackbar.make(target.mainRelay, "Enter digits", Snackbar.LENGTH_SHORT)
                            .show()
                    } else {
                        if (!target.digitList.contains(target.bidAutoComplete.text.toString().trim())) {
                            Snackbar.make(target.mainRelay, "Please enter valid digits", Snackbar.LENGTH_SHORT)
                                .show()
                        } else {

                            // The close digits are only examined once the open digits pass, and
                            // they are checked against closeList rather than digitList.
                            if (target.autoCompleteClose.text.toString().trim().isEmpty()) {
                                Snackbar.make(target.mainRelay, "Enter close digits", Snackbar.LENGTH_SHORT)
                                    .show()
                            } else {
                                if (target.closeList.contains(target.autoCompleteClose.text.toString().trim())) {

                                    // This emptiness test uses the raw text, so a field of only
                                    // spaces passes here. The parse below does not trim, so such
                                    // text maps to Int.MAX_VALUE and gets the range message unless
                                    // maxBid is Int.MAX_VALUE.
                                    if (target.edtPoints.text.isEmpty()) {
                                        Snackbar.make(target.mainRelay, "Enter points", Snackbar.LENGTH_SHORT)
                                            .show()
                                    } else {
                                        // Both bounds are inclusive. The wallet check comes only
                                        // after the range check, so an out-of-range amount always
                                        // gets the range message first; so does one too long for
                                        // an Int.
                                        val value = target.edtPoints.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                                        // Only text that parses into minBid..maxBid gets past
                                        // here. That is what lets the totals loop below call toInt
                                        // on the points string of every row this handler adds
                                        // without it failing.
                                        if ((value >= target.minBid) && (value <= target.maxBid)) {
                                            // The points of the row about to be replaced are freed
                                            // first. With wallet 500 and an existing row of 300,
                                            // changing that row to 500 is allowed.
                                            if (value > target.remainingWallet + target.items.filter { it.digits == target.bidAutoComplete.text.toString().trim() && it.digitsClose == target.autoCompleteClose.text.toString().trim() }.sumOf { it.points.toInt() }) {
                                                // On this message the inputs keep their text, so the
                                                // user can lower the points and tap again.
                                                Snackbar.make(
                                                    target.mainRelay,
                                                    "Wallet points doesn't has sufficient points.",
                                                    Snackbar.LENGTH_SHORT
                                                ).show()
                                            } else {
                                                // Shown only once a bid has been accepted.
                                                target.buttonLayout.visibility = View.VISIBLE

                                                var session: String = ""
                                                // A bidType of "1" maps to session Open and "2" to
                                                // Close, and the radio for the other session is
                                                // disabled, so later bids stay in the same session.
                                                // Any other bidType leaves the session as an empty
                                                // string and both radios as they were.
                                                if (target.bidType == "1") {
                                                    target.radioClose.isEnabled = false
                                                    target.radioOpen.isEnabled = true
                                                    session = "Open"
                                                } else if (target.bidType == "2") {
                                                    target.radioOpen.isEnabled = false
                                                    target.radioClose.isEnabled = true
                                                    session = "Close"
                                                }


                                                // Flag string that is set to "1" when an existing
                                                // row is updated; it decides whether a new row is
                                                // appended afterwards.
                                                var digitsAvailable = ""
                                                if (target.items.size != 0) {
                                                    // The loop has no break, so if more than one row
                                                    // matches, every one of them is updated.
                                                    for (j in target.items.indices) {
                                                        // A row matches if its open and close digits equal
                                                        // the open and close input. The matching row gets
                                                        // the new points and session, and no new row is
                                                        // added.
                                                        if ((target.items[j].digits == target.bidAutoComplete.text.toString().trim())
                                                            && target.items[j].digitsClose == target.autoCompleteClose.text.toString().trim()
                                                        ) {


                                                            target.items[j].points = target.edtPoints.text.toString().trim()
                                                            target.items[j].digits = target.bidAutoComplete.text.toString().trim()
                                                            target.items[j].digitsClose =
                                                                target.autoCompleteClose.text.toString().trim()
                                                            target.items[j].session = session
                                                            digitsAvailable = "1"
                                                        }
                                                    }
                                                }
                                                // With no matching row, a new row is appended with
                                                // the constant first field "1", the date field text,
                                                // the session, both digit strings and the points
                                                // text.
                                                if (!digitsAvailable.contains("1")) {
                                                    target.items.add(
                                                        BitformModel(
                                                            "1", target.edtDate.text.toString().trim(),
                                                            session,
                                                            target.bidAutoComplete.text.toString().trim(),
                                                            target.autoCompleteClose.text.toString().trim(),
                                                            target.edtPoints.text.toString().trim()
                                                        )
                                                    )
                                                }

                                                if (target.items.size != 0) {
                                                    // The total is rebuilt from scratch rather than
                                                    // adjusted, so a replaced row's old points drop out.
                                                    // For example, wallet 500 with rows of 100 and 50
                                                    // gives totalBidPoints "150" and shows 350.
                                                    target.totalBidPoints = "0"
                                                    for (j in target.items.indices) {
                                                        target.totalBidPoints =
                                                            (target.totalBidPoints!!.toInt() + target.items[j].points.toInt()).toString()
                                                        Log.e(
                                                            "categoryId  ",
                                                            "screen  " + "1     " + target.totalBidPoints!!.toInt().toString() + "      " + target.items[j].points.toInt().toString()
                                                        )
                                                    }
                                                    // The label shows wallet minus the new total, for
                                                    // example 500 - 150 = 350. remainingWallet itself is
                                                    // not updated here; it is recomputed from these same
                                                    // two values at the start of the next tap.
                                                    target.tvWallet.text =
                                                        (target.walletAmount!!.toInt() - target.totalBidPoints!!.toInt()).toString()
                                                }

                                                // Inputs are cleared only on success, and every
                                                // failure path above leaves them filled.
                                                target.edtPoints.text.clear()
                                                target.bidAutoComplete.text.clear()
                                                target.autoCompleteClose.text.clear()
                                                // A new adapter is built over the same items list on
                                                // each add. The cast does not copy, so the adapter
                                                // and the screen share one list, and the list must
                                                // really be an ArrayList at runtime or the cast
                                                // throws.
                                                target.bidAdapter =
                                                    BitFormAdapter(target, target.items as ArrayList<BitformModel>, "2")
                                                target.recyclerView.adapter = target.bidAdapter
                                                // The listener is attached after the adapter is set
                                                // on recyclerView. Because each add replaces the
                                                // adapter, the listener has to be attached again
                                                // every time.
                                                target.bidAdapter.listener = BidCategoryListener(target)
                                            }
                                        } else {
                                            // Shown for values below minBid, above maxBid or not
                                            // parseable, with both bounds in the text; with bounds
                                            // 10 and 5000 it reads "Minimum bid points 10 and
                                            // Maximum bid points 5000".
                                            Snackbar.make(
                                                target.mainRelay, "Minimum bid points " + target.minBid.toString()
                                                        + " and Maximum bid points " + target.maxBid.toString(), Snackbar.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    }
                                } else {
                                    // Reached when the close digits are not blank but are missing
                                    // from closeList.
                                    Snackbar.make(
                                        target.mainRelay,
                                        "Please enter valid close digits",
                                        Snackbar.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                } else {

                    // This branch covers game types without 6 or 7. It does the same wallet
                    // recomputation, so walletAmount "500" and totalBidPoints "150" give 350. Both
                    // values must be set and numeric here, or the !! or toInt throws.
                    target.remainingWallet = target.walletAmount!!.toInt() - target.totalBidPoints!!.toInt()
                    Log.e("digits", "            " + target.walletAmount!!.toInt() + "   " + target.totalBidPoints + "    " + target.remainingWallet.toString())


                    if (!target.bidAutoComplete.text.toString().trim().isNotEmpty()) {
                        Snackbar.make(target.mainRelay, "Enter digits", Snackbar.LENGTH_SHORT)
                            .show()
                    } else {
                        // Same exact-string membership check as the pair path, with no close
                        // digits asked for afterwards.
                        if (!target.digitList.contains(target.bidAutoComplete.text.toString().trim())) {
                            Snackbar.make(target.mainRelay, "Please enter valid digits", Snackbar.LENGTH_SHORT)
                                .show()
                        } else {


                            if (target.edtPoints.text.isEmpty()) {
                                Snackbar.make(target.mainRelay, "Enter points", Snackbar.LENGTH_SHORT)
                                    .show()
                            } else {
                                val value = target.edtPoints.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                                // Same inclusive range check as the pair path. The freed points
                                // below come from rows matching the open digits only, since these
                                // rows carry no close digits.
                                if ((value >= target.minBid) && (value <= target.maxBid)) {
                                    // As above, the points of the row about to be replaced are freed first.
                                    if (value > target.remainingWallet + target.items.filter { it.digits == target.bidAutoComplete.text.toString().trim() }.sumOf { it.points.toInt() }) {
                                        Snackbar.make(
                                            target.mainRelay,
                                            "Wallet points doesn't has sufficient points.",
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    } else {

                                        target.buttonLayout.visibility = View.VISIBLE

                                        var session: String = ""
                                        if (target.bidType == "1") {
                                            target.radioClose.isEnabled = false
                                            target.radioOpen.isEnabled = true
                                            session = "Open"
                                        } else if (target.bidType == "2") {
                                            target.radioOpen.isEnabled = false
                                            target.radioClose.isEnabled = true
                                            session = "Close"
                                        }

                                        var digitsAvailable = ""
                                        if (target.items.size != 0) {
                                            for (j in target.items.indices) {
                                                // A row matches on its open digits alone, so one
                                                // digit string keeps a single row. Its close digits
                                                // are left as they were.
                                                if ((target.items[j].digits == target.bidAutoComplete.text.toString().trim())
                                                ) {


                                                    target.items[j].points = target.edtPoints.text.toString().trim()
                                                    target.items[j].digits = target.bidAutoComplete.text.toString().trim()
                                                    // The session is overwritten too, so an updated row
                                                    // takes the session of the current bidType.
                                                    target.items[j].session = session
                                                    digitsAvailable = "1"
                                                }
                                            }
                                        }
                                        if (!digitsAvailable.contains("1")) {
                                            // New rows in this path store an empty close digit
                                            // string.
                                            target.items.add(
                                                BitformModel(
                                                    "1", target.edtDate.text.toString().trim(),
                                                    session,
                                                    target.bidAutoComplete.text.toString().trim(),
                                                    "",
                                                    target.edtPoints.text.toString().trim()
                                                )
                                            )
                                        }

                                        if (target.items.size != 0) {
                                            // Rebuilt from scratch as in the pair path, so the old
                                            // points of an updated row drop out of the total.
                                            target.totalBidPoints = "0"
                                            for (j in target.items.indices) {
                                                target.totalBidPoints =
                                                    (target.totalBidPoints!!.toInt() + target.items[j].points.toInt()).toString()
                                                Log.e(
                                                    "categoryId  ",
                                                    "screen  " + "1     " + target.totalBidPoints!!.toInt().toString() + "      " + target.items[j].points.toInt().toString()
                                                )
                                            }
                                            // Same label update as the pair path; remainingWallet
                                            // is again left to the next tap.
                                            target.tvWallet.text =
                                                (target.walletAmount!!.toInt() - target.totalBidPoints!!.toInt()).toString()
                                        }
                                        // Only the points and open digit inputs are cleared here,
                                        // and only after a successful add.
                                        target.edtPoints.text.clear()
                                        target.bidAutoComplete.text.clear()
                                        // Mode "1" with BidCategoryListener is the
                                        // single-digit counterpart of the "2" adapter above.
                                        target.bidAdapter =
                                            BitFormAdapter(target, target.items as ArrayList<BitformModel>, "1")
                                        target.recyclerView.adapter = target.bidAdapter
                                        target.bidAdapter.listener = BidCategoryListener(target)
                                    }
                                } else {
                                    // Same range message as the pair path, shown for unparseable
                                    // text as well.
                                    Snackbar.make(
                                        target.mainRelay,
                                        "Minimum bid points " + target.minBid.toString() + " and Maximum bid points " + target.maxBid.toString(),
                                        Snackbar.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                // With an empty items list this branch does nothing and shows no message.
                if ((target as Game_bid).items.size != 0) {

                    // The screen itself serves as the Dialog's Context.
                    val dialog = Dialog(target)
                    val inflater = target.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.dialogbidsubmit, null, false)
                    // The window's own background is cleared so that the drawable set on the
                    // inflated view is what frames the dialog.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
                    view.background = target.resources.getDrawable(R.drawable.roundalert)
                    dialog.setContentView(view)


                    // These lookups go through the dialog, so they find the buttons only because
                    // the content view was set just above.
                    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btncancel)
                    val btn_confirm = dialog.findViewById<AppCompatButton>(R.id.btnconfirm)
                    if (target.gameType.contains("6") || target.gameType.contains("7")) {
                        target.items as ArrayList<BitformModel>
                    } else {
                        target.items as ArrayList<BitformModel>
                    }

                    btnCancel.setOnClickListener(DismissDialogListener(dialog))
                    // Confirm gets a BidSubmitClickListener holding both the screen and the
                    // dialog. The dialog is shown only after both button listeners are attached.
                    btn_confirm.setOnClickListener(BidSubmitClickListener(target, dialog))
                    dialog.show()
                }

            }


        }

    }
}
