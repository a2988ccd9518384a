/*
 * Binds each StarlineBidHistoryModel in items to one row of the bidresquesthistorylist layout,
 * picking labels and which views show from the row's pana, closeDigits and session strings.
 * onCreateViewHolder inflates a row, and BidHistoryHolder looks up its views once.
 * onBindViewHolder then fills them for a position and attaches a fresh
 * StarlineBidHistoryClickListener carrying that position. items is the caller's list, stored by
 * reference, so a change to it is seen only by rows bound after the change.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.StarlineBidHistoryModel;
import app.ui.UiUtils;

import com.e.BigMatka.R;

import java.util.ArrayList;

public final class StarlineBidHistoryAdapter extends RecyclerView.Adapter<StarlineBidHistoryAdapter.BidHistoryHolder> {
    /**
     * Backing list read on every bind and by getItemCount; the Context constructor argument is not
     * stored.
     */
    public final ArrayList<StarlineBidHistoryModel> items;

    public StarlineBidHistoryAdapter(@NonNull Context context, @NonNull ArrayList<StarlineBidHistoryModel> result) {
        super();
        this.items = result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StarlineBidHistoryAdapter.BidHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.bidresquesthistorylist, parent, false);
        return new StarlineBidHistoryAdapter.BidHistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(BidHistoryHolder holder, int position) {
        // The builder already holds gameName and " (", and pana and ")" are passed to
        // UiUtils.appendPairToText with numberView as the target.
        UiUtils.appendPairToText(new StringBuilder().append(items.get(position).gameName).append(" ("), items.get(position).pana, ")", holder.numberView);
        UiUtils.appendPairToText(new StringBuilder(), items.get(position).points, "PTS.", holder.amountView);
        // Single Digit, Jodi Digit and Half Sangam get "Digit: " before digits, Full Sangam gets a
        // builder seeded with "Open Paana: ", and any other pana gets "Paana: ". For example, pana
        // "Single Digit" with digits "7" gives "Digit: 7". equals is called on pana, so a null
        // pana throws NullPointerException.
        holder.digitView.setText(!items.get(position).pana.equals("Single Digit") && !items.get(position).pana.equals("Jodi Digit") ? (items.get(position).pana.equals("Half Sangam") ? new StringBuilder()
                .append("Digit: ").append(items.get(position).digits).toString() : (items.get(position).pana.equals("Full Sangam") ? UiUtils.newBuilderWith("Open Paana: ") : UiUtils.newBuilderWith("Paana: ")).append(items.get(position).digits).toString()) : new StringBuilder()
                .append("Digit: ").append(items.get(position).digits).toString());
        // An empty closeDigits hides closeDigitView with INVISIBLE, which keeps its space in the
        // row, and clears txIdView. A null closeDigits throws NullPointerException here.
        if (items.get(position).closeDigits.equals("")) {
            holder.closeDigitView.setVisibility(View.INVISIBLE);
            holder.txIdView.setText("");
        } else {
            // The raw bidTxId is set first; the Full Sangam branch then replaces it with the
            // "Bid#-" form, while other panas keep the raw id.
            holder.txIdView.setText(items.get(position).bidTxId);
            holder.closeDigitView.setVisibility(View.VISIBLE);
            if (items.get(position).pana.equals("Full Sangam")) {
                UiUtils.appendPairToText(UiUtils.newBuilderWith("Close Paana: "), items.get(position).closeDigits, " -", holder.closeDigitView);
                UiUtils.appendToText(UiUtils.newBuilderWith("Bid#-"), items.get(position).bidTxId, holder.txIdView);
                holder.txIdView.setVisibility(View.VISIBLE);
            } else {
                holder.txIdView.setVisibility(View.VISIBLE);
                // Non Full Sangam rows pass closeDigits to a builder seeded with "Paana: ", with
                // no trailing value.
                UiUtils.appendToText(UiUtils.newBuilderWith("Paana: "), items.get(position).closeDigits, holder.closeDigitView);
            }
        }

        // Runs after the close-digit block, so its visibility choices win: with a non-empty
        // session it sets txIdView to GONE, overriding the VISIBLE set above, and session rows
        // show the id only through txIdTwoView.
        if (items.get(position).session.equals("")) {
            holder.detailLayout.setVisibility(View.GONE);
            holder.dateTwoView.setVisibility(View.VISIBLE);
            // Both date views get bidDate in each branch; here dateTwoView is shown, while the
            // other branch hides it and shows detailLayout instead.
            holder.dateTwoView.setText(items.get(position).bidDate);
            holder.dateView.setText(items.get(position).bidDate);
        } else {
            holder.txIdView.setVisibility(View.GONE);
            holder.dateTwoView.setText(items.get(position).bidDate);
            holder.dateView.setText(items.get(position).bidDate);
            holder.dateTwoView.setVisibility(View.GONE);
            holder.detailLayout.setVisibility(View.VISIBLE);
            if (items.get(position).pana.equals("Half Sangam")) {
                // Only Half Sangam writes txIdTwoView; for other panas the view may keep older
                // text, but the next line sets it to GONE.
                UiUtils.appendToText(UiUtils.newBuilderWith("Bid#-"), items.get(position).bidTxId, holder.txIdTwoView);
            }

            holder.txIdTwoView.setVisibility(items.get(position).pana.equals("Half Sangam") ? View.VISIBLE : View.GONE);
            holder.sessionView.setText(UiUtils.newBuilderWith("Session: ").append(items.get(position).session).toString());
        }

        // A new listener is made on every bind with the current position, replacing the one from
        // the holder's previous row.
        holder.rowLayout.setOnClickListener(new StarlineBidHistoryClickListener(this, holder, position));
    }

    /**
     * Caches the row's views so that binding does not search the layout again; rl1 is the detail
     * layout shown only for rows with a session.
     */
    public static final class BidHistoryHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public RelativeLayout detailLayout;
        public TextView txIdTwoView;
        public TextView numberView;
        public TextView digitView;
        public TextView amountView;
        public TextView dateTwoView;
        public TextView txIdView;
        public TextView closeDigitView;
        public TextView sessionView;
        public TextView dateView;
        /**
         * Each id must match its field's type, or ClassCastException is thrown when the holder is
         * created.
         */
        public BidHistoryHolder(@NonNull View itemView) {
            super(itemView);
            this.detailLayout = itemView.findViewById(R.id.rl1);
            this.txIdTwoView = itemView.findViewById(R.id.tvtxid1);
            this.txIdView = itemView.findViewById(R.id.tvtxid);
            this.dateTwoView = itemView.findViewById(R.id.tvdate1);
            this.closeDigitView = itemView.findViewById(R.id.tvclosedigit);
            this.rowLayout = itemView.findViewById(R.id.rl);
            this.numberView = itemView.findViewById(R.id.tvnumber);
            this.amountView = itemView.findViewById(R.id.tvamount);
            this.dateView = itemView.findViewById(R.id.tvdate);
            this.sessionView = itemView.findViewById(R.id.tvsession);
            this.digitView = itemView.findViewById(R.id.tvdigit);
        }
    }
}
