/*
 * Lists wallet transactions in a RecyclerView, one wallethistory row per WalletModel.
 * onBindViewHolder sets the note, the date and the "# - " request number. It then picks the
 * amount's colour, and separately its sign and arrow image, from transactionType; these two checks
 * must stay in step. Each bind attaches a WalletHistoryClickListener holding the holder and the
 * position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.R;

import java.util.ArrayList;

import app.game.model.WalletModel;
import app.ui.UiUtils;

public final class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletHistoryViewHolder> {
    public final Context context;
    /**
     * Held by reference. transactionType of every item is compared with equals, so it must not be
     * null.
     */
    public final ArrayList<WalletModel> items;

    public static final class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView arrowImage;
        public TextView amountText;
        public TextView dateText;
        public RelativeLayout rootLayout;
        public TextView titleText;
        public TextView txNumberText;

        public WalletHistoryViewHolder(View itemView) {
            super(itemView);
            this.arrowImage = itemView.findViewById(R.id.imgg);
            this.dateText = itemView.findViewById(R.id.tvdate);
            this.titleText = itemView.findViewById(R.id.tvtitle);
            this.amountText = itemView.findViewById(R.id.tvamount);
            this.rootLayout = itemView.findViewById(R.id.rl);
            this.txNumberText = itemView.findViewById(R.id.tvtxnumber);
        }
    }

    public WalletHistoryAdapter(Context context, ArrayList<WalletModel> result) {
        this.context = context;
        this.items = result;
    }

    @Override
    public void onBindViewHolder(WalletHistoryViewHolder holder, int position) {
        holder.titleText.setText(this.items.get(position).transactionNote);
        holder.dateText.setText(this.items.get(position).insertDate);
        // Request number "77" reads "# - 77".
        UiUtils.appendToText(UiUtils.newBuilderWith("# - "), this.items.get(position).txRequestNumber, holder.txNumberText);
        // Types "1" and "3" are coloured green, "2" red and any other value blue.
        if (this.items.get(position).transactionType.equals("1")) {
            holder.amountText.setTextColor(this.context.getResources().getColor(R.color.green));
        } else if (this.items.get(position).transactionType.equals("2")) {
            holder.amountText.setTextColor(this.context.getResources().getColor(R.color.red));
        } else if (this.items.get(position).transactionType.equals("3")) {
            holder.amountText.setTextColor(this.context.getResources().getColor(R.color.green));
        } else {
            holder.amountText.setTextColor(this.context.getResources().getColor(R.color.blue));
        }
        // Types "1" and "3" (points received) show "+ 500" for amount "500", type "2" shows
        // "- 500", and any other type shows "500" with no arrow.
        if (this.items.get(position).transactionType.equals("1") || this.items.get(position).transactionType.equals("3")) {
            // Types "1" and "3" get the green down arrow, and type "2" gets the red up arrow.
            holder.arrowImage.setImageResource(R.drawable.downarrowgreen);
            UiUtils.appendToText(UiUtils.newBuilderWith("+ "), this.items.get(position).amount, holder.amountText);
        } else if (this.items.get(position).transactionType.equals("2")) {
            UiUtils.appendToText(UiUtils.newBuilderWith("- "),this.items.get(position).amount, holder.amountText);
            holder.arrowImage.setImageResource(R.drawable.redarrowup);
        } else {
            holder.amountText.setText(this.items.get(position).amount);
            // Clearing the drawable keeps a recycled row from showing the previous item's arrow.
            holder.arrowImage.setImageDrawable(null);
        }
        holder.rootLayout.setOnClickListener(new WalletHistoryClickListener(this, holder, position));
    }

    @Override
    public WalletHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.wallethistory, parent, false);
        return new WalletHistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
