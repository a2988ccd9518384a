/*
 * Shows fund deposit requests in a RecyclerView, one addfundtransactionlist row per AddFundsModel
 * in the list passed in. onCreateViewHolder inflates the row, and AddFundViewHolder looks up its
 * views once. onBindViewHolder fills them from the item at that position and sets the status text
 * and colour from fundStatus. Each bind attaches a new AddFundClickListener, which reads the
 * public listener field at click time, so the caller may set or replace the listener after
 * construction.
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
import java.util.Objects;

import app.game.model.AddFundsModel;
import app.ui.UiUtils;

public final class AddFundAdapter extends RecyclerView.Adapter<AddFundAdapter.AddFundViewHolder> {
    public final Context context;
    /**
     * Held by reference, not copied. Changes to the caller's list show only after the adapter is
     * notified, and getItemCount returns its current size.
     */
    public final ArrayList<AddFundsModel> items;
    /**
     * Optional; when null, row clicks do nothing.
     */
    public AddFundItemClickListener listener;

    public static final class AddFundViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView dateText;
        public TextView numberText;
        public TextView paymentText;
        public RelativeLayout rootLayout;
        public TextView remarkText;
        public TextView statusText;
        public TextView titleText;
        public TextView withText;

        public AddFundViewHolder(View itemView) {
            super(itemView);
            this.remarkText = itemView.findViewById(R.id.tvremark);
            this.statusText = itemView.findViewById(R.id.tvstatus);
            this.paymentText = itemView.findViewById(R.id.tvpayment);
            this.numberText = itemView.findViewById(R.id.tvnumber);
            this.dateText = itemView.findViewById(R.id.tvdate);
            this.titleText = itemView.findViewById(R.id.tvtitle);
            this.amountText = itemView.findViewById(R.id.tvamount);
            this.rootLayout = itemView.findViewById(R.id.rl);
            this.withText = itemView.findViewById(R.id.tvwith);
        }
    }

    public interface AddFundItemClickListener {
        void onItemClick(View view, String amount, String requestNumber);
    }

    public AddFundAdapter(Context context, ArrayList<AddFundsModel> result) {
        this.context = context;
        this.items = result;
    }

    @Override
    public void onBindViewHolder(AddFundViewHolder holder, int position) {
        holder.titleText.setText(this.items.get(position).txnRef);
        holder.dateText.setText(this.items.get(position).insertDate);
        holder.withText.setText(this.items.get(position).rejectRemark);
        // On every bind the amount gets a '+ ' prefix and is shown in green, whatever the status.
        UiUtils.appendToText(UiUtils.newBuilderWith("+ "), this.items.get(position).amount, holder.amountText);
        UiUtils.setTextColorRes(this.context, R.color.green, holder.amountText);
        holder.remarkText.setVisibility(View.GONE);
        // fundStatus is compared with equals here, so it must not be null. "0" is pending, "2"
        // rejected and "1" approved. Any other value leaves statusText with the text and colour
        // the recycled holder showed before.
        if (this.items.get(position).fundStatus.equals("0")) {
            UiUtils.setTextColorRes(this.context, R.color.blue, holder.statusText);
            holder.statusText.setText("Pending");
        } else if (this.items.get(position).fundStatus.equals("2")) {
            UiUtils.setTextColorRes(this.context, R.color.red, holder.statusText);
            holder.statusText.setText("Rejected");
            // Only the rejected branch makes remarkText visible; every other bind hides it.
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(this.items.get(position).rejectRemark);
        } else if (Objects.equals(this.items.get(position).fundStatus, "1")) {
            // For approved requests, depositType "1" reads "Auto - Approved" and any other value
            // reads "Approved", both in green.
            if (Objects.equals(this.items.get(position).depositType, "1")) {
                UiUtils.setTextColorRes(this.context, R.color.green, holder.statusText);
                holder.statusText.setText("Auto - Approved");
            } else {
                UiUtils.setTextColorRes(this.context, R.color.green, holder.statusText);
                holder.statusText.setText("Approved");
            }
        }
        // The position is fixed when the row is bound, so the list must be rebound after inserts
        // or removals for clicks to report the right item.
        holder.rootLayout.setOnClickListener(new AddFundClickListener(this, holder, position));
    }

    @Override
    public AddFundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.addfundtransactionlist, parent, false);
        return new AddFundViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
