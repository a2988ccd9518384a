/*
 * Binds a list of ResultHome rows into the gameshome item layout of a RecyclerView, showing a
 * title, open and close times, a ten-cell result strip and a coloured status message per row.
 * onCreateViewHolder inflates the layout, and GameViewHolder looks up each view once;
 * onBindViewHolder then refills those views from arraylist[position] on every bind. Result
 * characters are copied from the open and close result strings by index range through
 * UiUtils.setSubstringText, with "X" placeholders where a string is empty. Taps go to
 * ChartClickListener and GamePlayClickListener, which get this adapter and read its public
 * context, arraylist and status.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.game.model.ResultHome
import app.ui.UiUtils
import com.e.BigMatka.R

/**
 * The constructor values are public properties because the click listeners read context, arraylist
 * and status back from the adapter. The status string is only ever compared with "0".
 */
class GameAdapter(val context: Context, val arraylist: ArrayList<ResultHome>, val status:String) :RecyclerView.Adapter<GameAdapter.GameViewHolder>(){


    /**
     * Every path below writes all ten result cells s1 to s10. Rows are recycled, so a cell left
     * unwritten would keep the text from a previously bound row.
     */
    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.titleText.text = arraylist[position].gameName
        UiUtils.appendToText(UiUtils.newBuilderWith("Open: "), arraylist[position].openTime, holder.openTimeText)
        UiUtils.appendToText(UiUtils.newBuilderWith("Close: "), arraylist[position].closeTime, holder.closeTimeText)


        // This branch runs when at least one of the two result strings is non-empty; otherwise
        // every cell falls back to placeholders.
        if (!arraylist[position].openResult.equals("") || !arraylist[position].closeResult.equals("")){
            if (!arraylist[position].openResult.equals("") && !arraylist[position].closeResult.equals("")) {
                // Open characters are taken by the index ranges 0..1, 1..2, 2..3 and 4..5, so the
                // character at index 3 is never shown and s4 is always the fixed "-".
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 0, 1, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s1)
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 1, 2, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s2)
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 2, 3, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s3)
                holder.s4.text = "-"
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 4, 5, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s5)
            }
            else if (arraylist[position].openResult == "") {
                holder.s1.text = "X"
                holder.s2.text = "X"
                holder.s3.text = "X"
                holder.s4.text = "-"
                holder.s5.text = "X"
            }
            else  {
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 0, 1, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s1)
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 1, 2, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s2)
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 2, 3, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s3)
                holder.s4.text = "-"
                UiUtils.setSubstringText(arraylist[position].openResult, "null cannot be cast to non-null type java.lang.String", 4, 5, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s5)
                // This branch runs only when the close result is empty, so the close else-branch
                // below leaves s6 alone and this "*" stays visible.
                holder.s6.text = "*"
            }
            // Close characters come from the ranges 0..1, 2..3, 3..4 and 4..5 into s6, s8, s9 and
            // s10; index 1 is never used and s7 is always "-".
            if (arraylist[position].closeResult != "") {
                UiUtils.setSubstringText(arraylist[position].closeResult, "null cannot be cast to non-null type java.lang.String", 0, 1, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s6)
                holder.s7.text = "-"
                UiUtils.setSubstringText(arraylist[position].closeResult, "null cannot be cast to non-null type java.lang.String", 2, 3, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s8)
                UiUtils.setSubstringText(arraylist[position].closeResult, "null cannot be cast to non-null type java.lang.String", 3, 4, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s9)
                UiUtils.setSubstringText(arraylist[position].closeResult, "null cannot be cast to non-null type java.lang.String", 4, 5, "(this as java.lang.Strin…ing(startIndex, endIndex)", holder.s10)
            } else {
                // only the open result is known, the close digits stay hidden
                holder.s7.text = "-"
                holder.s8.text = "X"
                holder.s9.text = "X"
                holder.s10.text = "X"
            }

        }else{
            holder.s1.text = "X"
            holder.s2.text = "X"
            holder.s3.text = "X"
            holder.s4.text = "-"
            holder.s5.text = "X"
            holder.s6.text = "X"
            holder.s7.text = "-"
            holder.s8.text = "X"
            holder.s9.text = "X"
            holder.s10.text = "X"

        }

        // A fresh fade-in animation is loaded and attached to the digit row on each bind.
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein)
        holder.digitRow.setAnimation(fadeIn)

        // For status "0", GamePlayClickListener ignores taps, so this row shows no message.
        if (status == "0") {
            holder.playLayout.setOnClickListener(GameClickListener(this))
            holder.msg.setVisibility(View.INVISIBLE)
        }


        // msgStatus is parsed with Integer.valueOf, which throws NumberFormatException for a
        // non-numeric value. A value of 1 gives green text and background; any other number gives
        // red.
        if(Integer.valueOf(arraylist[position].msgStatus).equals(1)){
            holder.msg.setText(arraylist[position].msg)
            holder.msg.setTextColor(ContextCompat.getColor(context, R.color.green))
            holder.imgclick.setVisibility(View.VISIBLE)
            holder.greenlayout.setBackgroundResource(R.drawable.greencolorbackground)
        }
        else{
            holder.imgclick.setVisibility(View.VISIBLE)
            holder.msg.setText(arraylist[position].msg)
            holder.msg.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.greenlayout.setBackgroundResource(R.drawable.redcolorbackground)

        }

        // Each listener captures the position at bind time, and a new one is set on every bind, so
        // a recycled holder always points at its current row.
        holder.clickimgh.setOnClickListener(ChartClickListener(this, position))
        holder.playLayout.setOnClickListener(GamePlayClickListener(this, position, holder))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return GameViewHolder(layoutInflater.inflate(R.layout.gameshome, parent, false))

    }

    override fun getItemCount(): Int {
        return arraylist.size
    }
    /**
     * Looks each view up once per holder, so binding only sets text, colours and listeners.
     */
    class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playLayout: RelativeLayout = itemView.findViewById(R.id.playrelay)
        val greenlayout = itemView.findViewById<RelativeLayout>(R.id.colorgreen)
        val clickimgh: ImageView = itemView.findViewById(R.id.tvcalender)
        val imgclick: ImageView = itemView.findViewById(R.id.imgbtn)
        val msg: TextView = itemView.findViewById(R.id.playnowtext)
        val digitRow: LinearLayout = itemView.findViewById(R.id.lvstar)
        /**
         * s1 to s5 show the open result and s6 to s10 the close result, with s4 and s7 used as
         * separators.
         */
        val s1: TextView = itemView.findViewById(R.id.tvstar)
        val s2: TextView = itemView.findViewById(R.id.tvstar1)
        val s3: TextView = itemView.findViewById(R.id.tvstar2)
        val s4: TextView = itemView.findViewById(R.id.tvstar3)
        val s5: TextView = itemView.findViewById(R.id.tvstar4)

        val s6: TextView = itemView.findViewById(R.id.tvstar5)
        val s7: TextView = itemView.findViewById(R.id.tvstar6)
        val s8: TextView = itemView.findViewById(R.id.tvstar7)
        val s9: TextView = itemView.findViewById(R.id.tvstar8)
        val s10: TextView = itemView.findViewById(R.id.tvstar9)

        val titleText: TextView = itemView.findViewById(R.id.tvtitle)
        val openTimeText:TextView = itemView.findViewById(R.id.tvopentime)
        val closeTimeText:TextView = itemView.findViewById(R.id.tvclosetime)

    }
}
