/*
 * Lists placed bids in a RecyclerView, one bidresquesthistorylist row per BidHistoryModel.
 * onBindViewHolder builds the title, points and digit lines from the item. Two steps then decide
 * which of the close-digit, bid number, session and date views are shown: the first by whether
 * closeDigits is empty and by the bid type in pana, the second by whether session is empty. The
 * second step can hide views the first one showed, so their order matters. Row clicks go through
 * BidHistoryClickListener to the optional listener, which receives the bid's date.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.R;

import java.util.ArrayList;

import app.game.model.BidHistoryModel;
import app.ui.UiUtils;

public final class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.BidHistoryViewHolder> {
    /**
     * Held by reference. pana, closeDigits and session of every item are compared with equals, so
     * none of them may be null.
     */
    public final ArrayList<BidHistoryModel> items;
    /**
     * Optional; when null, row clicks do nothing.
     */
    public BidHistoryItemClickListener listener;

    public static final class BidHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView closeDigitText;
        public TextView dateSecondaryText;
        public TextView dateText;
        public RelativeLayout detailsLayout;
        public TextView digitText;
        public TextView numberText;
        public RelativeLayout rootLayout;
        public TextView sessionText;
        public TextView txIdSecondaryText;
        public TextView txIdText;

        public BidHistoryViewHolder(View itemView) {
            super(itemView);
            this.detailsLayout = itemView.findViewById(R.id.rl1);
            this.txIdSecondaryText = itemView.findViewById(R.id.tvtxid1);
            this.txIdText = itemView.findViewById(R.id.tvtxid);
            this.dateSecondaryText = itemView.findViewById(R.id.tvdate1);
            this.closeDigitText = itemView.findViewById(R.id.tvclosedigit);
            this.rootLayout = itemView.findViewById(R.id.rl);
            this.numberText = itemView.findViewById(R.id.tvnumber);
            this.amountText = itemView.findViewById(R.id.tvamount);
            this.dateText = itemView.findViewById(R.id.tvdate);
            this.sessionText = itemView.findViewById(R.id.tvsession);
            this.digitText = itemView.findViewById(R.id.tvdigit);
        }
    }

    public interface BidHistoryItemClickListener {
        void onItemClick(View view, String bidDate);
    }

    public BidHistoryAdapter(Context context, ArrayList<BidHistoryModel> result) {
        this.items = result;
    }

    @Override
    public void onBindViewHolder(BidHistoryViewHolder holder, int position) {
        // The title pairs gameName with pana in brackets; for example, gameName "Main" and pana
        // "Jodi Digit" give "Main (Jodi Digit)".
        UiUtils.appendPairToText(new StringBuilder().append(this.items.get(position).gameName).append(" ("), this.items.get(position).pana, ")", holder.numberText);
        // The points are followed by the "PTS." suffix.
        UiUtils.appendPairToText(new StringBuilder(), this.items.get(position).points , "PTS.", holder.amountText);
        StringBuilder stringBuilder;

        // Every bid type except Full Sangam shows "Digit: " followed by the digits. Full Sangam
        // labels its open digits instead, so digits "123" read "Open Paana: 123".
        if (this.items.get(position).pana.equals("Single Digit") || this.items.get(position).pana.equals("Jodi Digit")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Digit: ").append(this.items.get(position).digits);
            holder.digitText.setText(stringBuilder.toString());
        } else if (this.items.get(position).pana.equals("Half Sangam")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Digit: ").append(this.items.get(position).digits);
            holder.digitText.setText(stringBuilder.toString());
        } else if (this.items.get(position).pana.equals("Full Sangam")) {
            stringBuilder = UiUtils.newBuilderWith("Open Paana: ");
            stringBuilder.append(this.items.get(position).digits);
            holder.digitText.setText(stringBuilder.toString());
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Digit: ").append(this.items.get(position).digits);
            holder.digitText.setText(stringBuilder.toString());
        }
        // closeDigits and session are both compared with equals, so neither may be null. An empty
        // string means the value is absent. View.INVISIBLE, not GONE, lets the line keep its
        // space.
        if (this.items.get(position).closeDigits.equals("")) {
            holder.closeDigitText.setVisibility(View.INVISIBLE);
            // Clearing the bid id keeps a recycled row from showing the previous item's id.
            holder.txIdText.setText("");
        } else {
            holder.txIdText.setText(this.items.get(position).bidTxId);
            holder.closeDigitText.setVisibility(View.VISIBLE);
            // Full Sangam puts "Close Paana: " before the close digits and writes "Bid#-" and the
            // bid id into txIdText, but hides that view. Other types show the raw bid id and put
            // "Paana: " before the close digits.
            if (this.items.get(position).pana.equals("Full Sangam")) {
                UiUtils.appendToText(UiUtils.newBuilderWith("Close Paana: "), this.items.get(position).closeDigits, holder.closeDigitText);
                UiUtils.appendToText(UiUtils.newBuilderWith("Bid#-"), this.items.get(position).bidTxId, holder.txIdText);
                holder.txIdText.setVisibility(View.INVISIBLE);
            } else {
                holder.txIdText.setVisibility(View.VISIBLE);
                UiUtils.appendToText(UiUtils.newBuilderWith("Paana: "), this.items.get(position).closeDigits, holder.closeDigitText);
            }
        }
        // With no session, the date is set and the session and Bid# lines hidden, and txIdText keeps
        // the visibility the close-digit step gave it.
        if (this.items.get(position).session.equals("")) {
            holder.sessionText.setVisibility(View.GONE);
            holder.txIdSecondaryText.setVisibility(View.GONE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(this.items.get(position).bidDate);
        } else {
            // With a session, txIdText is hidden whatever the close-digit step did. The date goes
            // into dateText, and dateSecondaryText is filled but kept hidden.
            holder.txIdText.setVisibility(View.GONE);
            holder.sessionText.setVisibility(View.VISIBLE);
            holder.sessionText.setText(this.items.get(position).session);
            holder.dateSecondaryText.setText(this.items.get(position).bidDate);
            holder.dateText.setText(this.items.get(position).bidDate);
            holder.dateSecondaryText.setVisibility(View.GONE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
            if (this.items.get(position).pana.equals("Half Sangam")) {
                // Half Sangam rows fill txIdSecondaryText, and the next line shows it only on them.
                UiUtils.appendToText(UiUtils.newBuilderWith("Bid#-"), this.items.get(position).bidTxId, holder.txIdSecondaryText);
            }
            holder.txIdSecondaryText.setVisibility(this.items.get(position).pana.equals("Half Sangam") ? View.VISIBLE : View.GONE);
            // This replaces the plain session text set above, so session "Open" reads "Session:
            // Open".
            stringBuilder = UiUtils.newBuilderWith("Session: ");
            stringBuilder.append(this.items.get(position).session);
            holder.sessionText.setText(stringBuilder.toString());
        }
        // The position is fixed at bind time, so the list must be rebound after inserts or
        // removals for clicks to report the right bid.
        holder.rootLayout.setOnClickListener(new BidHistoryClickListener(this, holder, position));
    }

    @Override
    public BidHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.bidresquesthistorylist, parent, false);
        return new BidHistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
