/*
 * Binds WithdrawTransactionModel entries to rows of withdrawtransactionlist, showing the request
 * number, date, remark, amount, a status label, and a payment method with its account number.
 * requestStatus picks the status text, its colour, and whether the status view opens the receipt
 * through WithdrawUrlClickListener. paymentMethod picks which number field is shown. Each bind
 * also gives the row a WithdrawItemClickListener, which later reads items and listener from this
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.WithdrawTransactionModel;
import app.ui.UiUtils;

import com.e.BigMatka.R;

import java.util.ArrayList;

public final class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawHolder> {
    /**
     * Used for colour resources on bind and by WithdrawUrlClickListener to start the receipt
     * activity.
     */
    public final Context context;
    public final ArrayList<WithdrawTransactionModel> items;
    /**
     * Null unless set; receives the amount and request number when a row is tapped.
     */
    public OnWithdrawClickListener listener;



    public WithdrawAdapter(@NonNull Context context, @NonNull ArrayList<WithdrawTransactionModel> result) {
        super();
        this.context = context;
        this.items = result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WithdrawAdapter.WithdrawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.withdrawtransactionlist, parent, false);
        return new WithdrawAdapter.WithdrawHolder(v);
    }

    @Override
    public void onBindViewHolder(WithdrawHolder holder, int position) {
        holder.titleView.setText(items.get(position).requestNumber);
        holder.dateView.setText(items.get(position).insertDate);
        holder.withView.setText(items.get(position).remark);
        // amountView gets requestAmount through a builder seeded with "+ ".
        UiUtils.appendToText(UiUtils.newBuilderWith("+ "), items.get(position).requestAmount, holder.amountView);
        // "0" is pending and "1" is rejected; any other value, including an empty string, falls to
        // approved. A null requestStatus throws NullPointerException.
        if (items.get(position).requestStatus.equals("0")) {
            UiUtils.setTextColorRes(context, R.color.lightblue, holder.statusView);
            holder.statusView.setText("Pending");
            // Listeners are cleared for non-approved rows because holders are reused; without
            // this, a row that once showed an approved item would still open a receipt.
            holder.statusView.setOnClickListener(null);
        } else if (items.get(position).requestStatus.equals("1")) {
            UiUtils.setTextColorRes(context, R.color.red, holder.statusView);
            holder.statusView.setText("Rejected");
            holder.statusView.setOnClickListener(null);
        } else {
            UiUtils.setTextColorRes(context, R.color.green, holder.statusView);
            holder.statusView.setText( "Approved ");
            // Only approved rows get a receipt click, carrying this bind's position.
            holder.statusView.setOnClickListener(new WithdrawUrlClickListener(this, position));
        }

        // "1", "2" and "3" choose acNumber, paytmNumber and googlePayNumber. Any other value, for
        // example "4" or "", shows the fourth label with phonePayNumber.
        if (items.get(position).paymentMethod.equals("1")) {
            holder.paymentView.setText("Bank Transfer");
            holder.numberView.setText(items.get(position).acNumber);
        } else if (items.get(position).paymentMethod.equals("2")) {
            holder.paymentView.setText("PayTM");
            holder.numberView.setText(items.get(position).paytmNumber);
        } else if (items.get(position).paymentMethod.equals("3")) {
            holder.paymentView.setText("Google Pay");
            holder.numberView.setText(items.get(position).googlePayNumber);
        } else {
            holder.paymentView.setText("PhonePe");
            holder.numberView.setText(items.get(position).phonePayNumber);
        }

        // The row click is set on every bind, whatever the status.
        holder.rowLayout.setOnClickListener(new WithdrawItemClickListener(this, holder, position));
    }

    public static final class WithdrawHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;

        public TextView titleView;
        public TextView dateView;
        public TextView amountView;
        public TextView statusView;
        public TextView withView;
        public TextView paymentView;
        public TextView numberView;

        /**
         * Each id must match its field's type, or ClassCastException is thrown while the holder is
         * created.
         */
        public WithdrawHolder(@NonNull View itemView) {
            super(itemView);

            this.statusView = itemView.findViewById(R.id.tvstatus);
            this.paymentView = itemView.findViewById(R.id.tvpayment);
            this.numberView = itemView.findViewById(R.id.tvnumber);
            this.dateView = itemView.findViewById(R.id.tvdate);
            this.titleView = itemView.findViewById(R.id.tvtitle);
            this.amountView = itemView.findViewById(R.id.tvamount);
            this.rowLayout = itemView.findViewById(R.id.rl);
            this.withView = itemView.findViewById(R.id.tvwith);
        }
    }

    public interface OnWithdrawClickListener {
        void onItemClick(View rowView, String amount, String txId);
    }
}
