/*
 * Binds WinningHistoryModel entries from results to rows of winningresquesthistorylist, filling
 * the amount, date, bid number, title and digit text for each position. Each bind attaches a new
 * WinningItemClickListener holding this adapter, the holder and the position. That listener later
 * reads results and listener from here. Field for field it mirrors StarlineWinHistoryAdapter, with
 * WinningHistoryModel as the item type.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.WinningHistoryModel;
import app.ui.UiUtils;

import com.e.BigMatka.R;

import java.util.ArrayList;

public final class WinningHistoryAdapter extends RecyclerView.Adapter<WinningHistoryAdapter.WinningHolder> {
    /**
     * The caller's list, kept without copying; getItemCount, bind and the click listener all index
     * into it.
     */
    public final ArrayList<WinningHistoryModel> results;
    /**
     * Null unless assigned; WinningItemClickListener checks for null before forwarding.
     */
    public WinningHistoryAdapter.OnWinningItemClickListener listener;

    public WinningHistoryAdapter(@NonNull Context context, @NonNull ArrayList<WinningHistoryModel> result) {
        super();
        this.results = result;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public WinningHistoryAdapter.WinningHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.winningresquesthistorylist, parent, false);
        return new WinningHistoryAdapter.WinningHolder(v);
    }

    @Override
    public void onBindViewHolder(WinningHolder holder, int position) {
        // The builder is passed empty, with amount and " Points" as the pair for amountView.
        UiUtils.appendPairToText(new StringBuilder(), results.get(position).amount, " Points", holder.amountView);
        holder.dateView.setText(results.get(position).winingDate);
        UiUtils.appendToText(UiUtils.newBuilderWith("Bid#-"), results.get(position).txRequestNumber, holder.withView);
        // The title builder already holds gameName and " (", and pana and ")" are the pair added
        // to it.
        UiUtils.appendPairToText(new StringBuilder().append(results.get(position).gameName).append(" ("), results.get(position).pana, ")", holder.titleView);
        UiUtils.appendPairToText(UiUtils.newBuilderWith("Digit: "), results.get(position).digits, " -", holder.digitView);
        // A new listener replaces the one left by the holder's previous row, so taps use this
        // bind's position.
        holder.rowLayout.setOnClickListener(new WinningItemClickListener(this, holder, position));
    }

    public static final class WinningHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public TextView digitView;
        public TextView titleView;
        public TextView dateView;
        public TextView amountView;
        public TextView withView;

        /**
         * Each id must exist in the layout with its field's type, or the cast throws
         * ClassCastException. A missing id leaves the field null until bind dereferences it.
         */
        public WinningHolder(@NonNull View itemView) {
            super(itemView);
            this.digitView = itemView.findViewById(R.id.tvdigit);
            this.titleView = itemView.findViewById(R.id.tvtitle);
            this.dateView = itemView.findViewById(R.id.tvdate);
            this.amountView = itemView.findViewById(R.id.tvamount);
            this.rowLayout = itemView.findViewById(R.id.rl);
            this.withView = itemView.findViewById(R.id.tvwith);
        }
    }

    /**
     * Gets the row layout and that row's winingDate.
     */
    public interface OnWinningItemClickListener {
        void onItemClick(View rowView, String date);
    }
}
