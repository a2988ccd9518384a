/*
 * Binds ResultStarline rows into the starlinegameshome item layout, showing a title, a five-cell
 * result strip, a message and two play images. onCreateViewHolder inflates the layout and
 * StarlineViewHolder looks up the views once; onBindViewHolder refills them from
 * arraylist[position] on every bind. Only the open result string feeds the strip, copied by index
 * range through UiUtils.setSubstringText, with "*" placeholders when it is empty. Taps on the play
 * area go to StarlineClickListener, which reads context and arraylist back from this adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.game.model.ResultStarline
import app.ui.UiUtils
import com.e.BigMatka.R

/**
 * context and arraylist are public because StarlineClickListener reads them from the adapter.
 */
class StarlineAdapter(val context: Context, val arraylist: ArrayList<ResultStarline>) :
    RecyclerView.Adapter<StarlineAdapter.StarlineViewHolder>() {

    override fun onBindViewHolder(holder: StarlineViewHolder, position: Int) {
        holder.titleText.text = arraylist[position].gameName
        // The whole condition reduces to the open result being empty, since both alternatives
        // require it. For example, open "" and close non-empty still gives placeholders, while a
        // non-empty open with an empty close shows the open characters.
        if (arraylist[position].openResult == "" && arraylist[position].closeResult == ""
            ||
            ((arraylist[position].openResult == "") || arraylist[position].closeResult.equals(
                ""
            )) && arraylist[position].openResult == ""
        ) {
            holder.s1.text = "*"
            holder.s2.text = "*"
            holder.s3.text = "*"
            holder.s4.text = "-"
            holder.s5.text = "*"
        } else {

            // Ranges 0..1, 1..2, 2..3 and 4..5 fill s1, s2, s3 and s5; index 3 is never shown and
            // s4 is always the "-" separator.
            UiUtils.setSubstringText(
                arraylist[position].openResult,
                "null cannot be cast to non-null type java.lang.String",
                0,
                1,
                "(this as java.lang.Strin…ing(startIndex, endIndex)",
                holder.s1
            )
            UiUtils.setSubstringText(
                arraylist[position].openResult,
                "null cannot be cast to non-null type java.lang.String",
                1,
                2,
                "(this as java.lang.Strin…ing(startIndex, endIndex)",
                holder.s2
            )
            UiUtils.setSubstringText(
                arraylist[position].openResult,
                "null cannot be cast to non-null type java.lang.String",
                2,
                3,
                "(this as java.lang.Strin…ing(startIndex, endIndex)",
                holder.s3
            )
            holder.s4.text = "-"
            UiUtils.setSubstringText(
                arraylist[position].openResult,
                "null cannot be cast to non-null type java.lang.String",
                4,
                5,
                "(this as java.lang.Strin…ing(startIndex, endIndex)",
                holder.s5
            )
        }


        // Non-numeric msgStatus makes Integer.valueOf throw. Both image visibilities are written
        // in each branch, so a recycled row does not keep the state of an earlier one.
        if (Integer.valueOf(arraylist[position].msgStatus).equals(1)) {
            holder.playClosedButton.visibility = View.GONE
            holder.playButton.visibility = View.VISIBLE
            holder.messageText.text = arraylist[position].msg
            UiUtils.setTextColorRes(context, R.color.black, holder.messageText)
        } else {
            holder.messageText.text = arraylist[position].msg
            UiUtils.setTextColorRes(context, R.color.red, holder.messageText)
            holder.playClosedButton.visibility = View.VISIBLE
            holder.playButton.visibility = View.VISIBLE

        }
        // A new listener is set on every bind, capturing the position at bind time.
        holder.playLayout.setOnClickListener(StarlineClickListener(this, position))

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarlineViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return StarlineViewHolder(layoutInflater.inflate(R.layout.starlinegameshome, parent, false))

    }

    override fun getItemCount(): Int {
        return arraylist.size
    }

    /**
     * Each view is looked up once here, so binding only assigns values.
     */
    class StarlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val playLayout: RelativeLayout = itemView.findViewById(R.id.playrelay)
        val messageText: TextView = itemView.findViewById(R.id.msgtext)
        val s1: TextView = itemView.findViewById(R.id.tvstar)
        val s2: TextView = itemView.findViewById(R.id.tvstar1)
        val s3: TextView = itemView.findViewById(R.id.tvstar2)
        val s4: TextView = itemView.findViewById(R.id.tvstar3)
        val s5: TextView = itemView.findViewById(R.id.tvstar4)
        val playClosedButton = itemView.findViewById<ImageView>(R.id.playbtnclosed)
        val playButton = itemView.findViewById<ImageView>(R.id.playbtnn)
        val titleText: TextView = itemView.findViewById(R.id.tv1)

    }

}
