/*
 * Shows the bids entered on a form as cards with a close button, one bitformlist row per
 * BitformModel. screenType is fixed at construction and chooses the layout for every row: "1"
 * shows the digits and points alone, and any other value shows open and close digits with the
 * points. Each bind gives the row's close button a RemoveClickListener with the row's position and
 * a first argument of 0 or 1, matching the layout.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.R;

import java.util.ArrayList;

import app.game.model.BitformModel;
import app.ui.UiUtils;

public final class BitFormAdapter extends RecyclerView.Adapter<BitFormAdapter.BitFormViewHolder> {
    public final ArrayList<BitformModel> items;
    public BitFormItemClickListener listener;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    public final String screenType;

    public static final class BitFormViewHolder extends RecyclerView.ViewHolder {
        public TextView closeDigitsText;
        public ImageView closeButton;
        public TextView digitsText;
        public TextView pointsText;
        public CardView cardView;

        public BitFormViewHolder(View itemView) {
            super(itemView);
            this.closeDigitsText = itemView.findViewById(R.id.tvclosedigits);
            RelativeLayout listLayout = itemView.findViewById(R.id.rl1);
            this.digitsText = itemView.findViewById(R.id.tvdigits);
            this.pointsText = itemView.findViewById(R.id.tvpoints);
            this.cardView = itemView.findViewById(R.id.rllist);
            this.closeButton = itemView.findViewById(R.id.closebid);
        }
    }

    public interface BitFormItemClickListener {
        void onItemClick(View view, String points);
    }

    public BitFormAdapter(Context context, ArrayList<BitformModel> result, String typescreen) {
        this.items = result;
        this.screenType = typescreen;
    }

    @Override
    public void onBindViewHolder(BitFormViewHolder holder, int position) {
        // The early return keeps this layout from setting the open and close labels below.
        // closeDigitsText is not touched here, so it keeps the visibility its layout gives it.
        if (this.screenType.equals("1")) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.digitsText.setText(this.items.get(position).digits);
            holder.pointsText.setText(this.items.get(position).points);
            holder.closeButton.setOnClickListener(new RemoveClickListener(0, position, this, holder));
            return;
        }
        holder.cardView.setVisibility(View.VISIBLE);
        // Digits "12" and close digits "345" read "Open 12" and "Close 345".
        UiUtils.appendToText(UiUtils.newBuilderWith("Open "), this.items.get(position).digits, holder.digitsText);
        holder.closeDigitsText.setVisibility(View.VISIBLE);
        UiUtils.appendToText(UiUtils.newBuilderWith("Close "), this.items.get(position).digitsClose, holder.closeDigitsText);
        holder.pointsText.setText(this.items.get(position).points);
        holder.closeButton.setOnClickListener(new RemoveClickListener(1, position, this, holder));
    }

    @Override
    public BitFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =UiUtils.inflateView(parent, "parent", R.layout.bitformlist, parent, false);
        return new BitFormViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
