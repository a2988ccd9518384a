/*
 * Routes taps on the Starline win history screen by an integer action code to its owning activity:
 * 0 goes back, 1 and 2 open a date-picker dialog for the from or to date, and 3 reloads the
 * history. The owner is cast to starlinewinhistory on every click, so any other owner type throws
 * ClassCastException. The date branches write the activity's dialog, picker, button and
 * year/month/day fields. They seed the picker from the matching text view's yyyy-MM-dd text and
 * hand the confirm button to a separate listener that receives the activity.
 */
package com.e.BigMatka

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.util.Log

import app.callbacks.StarlineWinHistoryToDateListener
import app.callbacks.StarlineWinHistoryFromDateListener

import java.util.StringTokenizer

class StarlineWinHistoryClickHandler(private val action: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (owner as starlinewinhistory).onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                (owner as starlinewinhistory).run {
                    fromDateDialog = Dialog(this)
                    fromDateDialog.setTitle("")
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView = inflater.inflate(R.layout.datepickerdailog, null,false)
                    // Window features must be requested before content is set, so this call has to
                    // precede setContentView further down; moving it after would throw.
                    fromDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    fromDateDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    dialogView.background = resources.getDrawable(R.drawable.roundalert)
                    fromDatePicker = dialogView.findViewById<View>(R.id.datePicker1) as DatePicker
                    fromDateButton = dialogView.findViewById<View>(R.id.btndatepicker) as Button
                    //updating dialog date with the textview date
                    if (fromDateText!!.text.toString().isEmpty()) { //if text view is empty set the default date
                        // This date is used only when the text is empty, and LAST_MONTH goes in
                        // unchanged, so it is already read as the picker's 0-based month.
                        fromDatePicker.updateDate(
                            LAST_YEAR,
                            LAST_MONTH,
                            LAST_DAY_DATE
                        )
                    } else {
                        if (fromDateText!!.text.toString() != "") {
                            val date = fromDateText!!.text.toString()
                            // The text is split on "-" into year, month and day; fewer than three
                            // tokens throws NoSuchElementException and a non-numeric part throws
                            // NumberFormatException, both from inside onClick.
                            val st = StringTokenizer(date.intern(), "-")
                            year = st.nextToken().toInt()
                            month = st.nextToken().toInt()
                            day = st.nextToken().toInt()
                            // DatePicker months are 0-based while the text holds 1-based months,
                            // so a text month of 3 opens the picker on index 2, while the
                            // activity's month field keeps the 1-based 3.
                            val chosenMonth = month - 1
                            fromDatePicker.updateDate(year, chosenMonth, day)
                            Log.e("check", "datepicker: $year/$month/$day")
                        }
                    }
                    // Caps the picker at the current moment so no later day can be chosen.
                    fromDatePicker.setMaxDate(System.currentTimeMillis())
                    // The from-date confirm goes to StarlineWinHistoryFromDateListener, and the
                    // to-date confirm goes to StarlineWinHistoryToDateListener.
                    fromDateButton.setOnClickListener(StarlineWinHistoryFromDateListener(this))
                    fromDateDialog.setContentView(dialogView)
                    fromDateDialog.setCancelable(true)
                    // Being cancelable, the back key closes the dialog without running the confirm
                    // listener.
                    fromDateDialog.show()
                }
            }

            2 -> {
                (owner as starlinewinhistory).run {
                    // Mirrors the from-date branch but writes the to-date dialog, picker and
                    // button and reads toDateText, while sharing the same year, month and day
                    // fields.
                    toDateDialog = Dialog(this)
                    toDateDialog.setTitle("")
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView = inflater.inflate(R.layout.datepickerdailog, null,false)
                    toDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    toDateDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    dialogView.background = resources.getDrawable(R.drawable.roundalert)
                    toDatePicker = dialogView.findViewById<View>(R.id.datePicker1) as DatePicker
                    toDateButton = dialogView.findViewById<View>(R.id.btndatepicker) as Button
                    //if textView date is empty
                    //updating dialog date with the textview date
                    if (toDateText!!.text.toString().isEmpty()) { //if text view is empty set the default date
                        toDatePicker.updateDate(
                            LAST_YEAR,
                            LAST_MONTH,
                            LAST_DAY_DATE
                        )
                    } else {
                        if (toDateText!!.text.toString() != "") {
                            val date = toDateText!!.text.toString()
                            val st = StringTokenizer(date.intern(), "-")
                            year = st.nextToken().toInt()
                            month = st.nextToken().toInt()
                            day = st.nextToken().toInt()
                            val chosenMonth = month - 1
                            toDatePicker.updateDate(year, chosenMonth, day)
                            Log.e("check", "datepicker: $year/$month/$day")
                        }
                    }
                    toDatePicker.setMaxDate(System.currentTimeMillis())
                    toDateButton.setOnClickListener(StarlineWinHistoryToDateListener(this))
                    toDateDialog.setContentView(dialogView)
                    toDateDialog.setCancelable(true)
                    toDateDialog.show()
                }
            }

            3 -> {
                (owner as starlinewinhistory).run {
                    // Reloads using whatever dates the two text views currently show.
                    loadWinHistory()
                }
            }

            else -> {
                // Any action code other than 0 to 3 ends here and throws.
                throw NullPointerException()
            }
        }
    }

    /**
     * Default picker date, used only when a date text view is empty; the values go to updateDate
     * as year, 0-based month and day.
     */
    companion object {
        private val LAST_DAY_DATE = 22
        private val LAST_YEAR = 2004
        private val LAST_MONTH = 5
    }
}
