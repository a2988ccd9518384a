/*
 * Binds StarlineWinHistoryModel entries to rows of the winningresquesthistorylist layout, the same
 * layout WinningHistoryAdapter uses. onBindViewHolder fills the amount, date, title, bid number
 * and digit views from one item. It then attaches a StarlineWinHistoryClickListener, which reads
 * items and listener back from this adapter when the row is tapped. listener may stay null, and
 * taps are then ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.StarlineWinHistoryModel;
import app.ui.UiUtils;

import com.e.BigMatka.R;

import java.util.ArrayList;

public final class StarlineWinHistoryAdapter extends RecyclerView.Adapter<StarlineWinHistoryAdapter.StarlineWinHistoryHolder> {
    /**
     * Read by bind, getItemCount and the click listener, which indexes it with the bind-time
     * position; the list is kept by reference, not copied.
     */
    public final ArrayList<StarlineWinHistoryModel> items;
    /**
     * Set from outside to receive row taps with the row's winingDate.
     */
    public OnStarlineWinHistoryClickListener listener;

    public StarlineWinHistoryAdapter(@NonNull Context context, @NonNull ArrayList<StarlineWinHistoryModel> result) {
        super();
        this.items = result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StarlineWinHistoryAdapter.StarlineWinHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.winningresquesthistorylist, parent, false);
        return new StarlineWinHistoryAdapter.StarlineWinHistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(StarlineWinHistoryHolder holder, int position) {
        // An empty builder is passed with amount and " Points" as the pair for amountView.
        UiUtils.appendPairToText(new StringBuilder(), items.get(position).amount, " Points", holder.amountView);
        holder.dateView.setText(items.get(position).winingDate);
        // The title builder starts with gameName and " (" before pana and ")" are handed over.
        UiUtils.appendPairToText(new StringBuilder().append(items.get(position).gameName).append(" ("), items.get(position).pana, ")", holder.titleView);
        // withView gets txRequestNumber through a builder seeded with "Bid#-".
        UiUtils.appendToText(UiUtils.newBuilderWith("Bid#-"), items.get(position).txRequestNumber, holder.withView);
        // digits goes with a builder seeded with "Digit: " and " -" as the second value.
        UiUtils.appendPairToText(UiUtils.newBuilderWith("Digit: "), items.get(position).digits, " -", holder.digitView);
        // The listener keeps the bind-time position.
        holder.rowLayout.setOnClickListener(new StarlineWinHistoryClickListener(this, holder, position));
    }

    public static final class StarlineWinHistoryHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public TextView digitView;
        public TextView titleView;
        public TextView dateView;
        public TextView amountView;
        public TextView withView;
        /**
         * The ids are shared with WinningHistoryAdapter's holder because both use the same layout,
         * and each must match its field's type.
         */
        public StarlineWinHistoryHolder(@NonNull View itemView) {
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
     * Receives the tapped row's layout and its winingDate.
     */
    public interface OnStarlineWinHistoryClickListener {
        void onItemClick(View rowView, String date);
    }
}
