/*
 * Binds StarlineBidModel entries to rows of the bitformlist layout, with screenType choosing how
 * much of each row is filled. The card is shown and digits and points are written only when
 * screenType equals "1". In both cases the close icon gets a DismissClickListener built with a
 * mode number, the position, this adapter and the holder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.StarlineBidModel;
import app.ui.UiUtils;

import com.e.BigMatka.R;

import java.util.ArrayList;

public final class StarlineBitFormAdapter extends RecyclerView.Adapter<StarlineBitFormAdapter.BitFormHolder> {
    public final ArrayList<StarlineBidModel> items;
    /**
     * Compared with "1" on every bind; a null value would throw NullPointerException there.
     */
    public final String screenType;
    /**
     * Public callback slot of type OnBitFormClickListener, assigned from outside the adapter.
     */
    public OnBitFormClickListener listener;

    public StarlineBitFormAdapter(@NonNull Context context, @NonNull ArrayList<StarlineBidModel> result, @NonNull String typescreen) {
        super();
        this.items = result;
        this.screenType = typescreen;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StarlineBitFormAdapter.BitFormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiUtils.inflateView(parent, "parent", R.layout.bitformlist, parent, false);
        return new StarlineBitFormAdapter.BitFormHolder(v);
    }

    @Override
    public void onBindViewHolder(BitFormHolder holder, int position) {
        if (screenType.equals("1")) {
            holder.listCard.setVisibility(View.VISIBLE);
            holder.digitsView.setText(items.get(position).digits);
            holder.pointsView.setText(items.get(position).points);
            // Mode 0 marks the "1" screen type; the else branch passes 1 with the same position,
            // adapter and holder.
            holder.closeBidView.setOnClickListener(new DismissClickListener(0, position, this, holder));
        } else {
            // Other screen types set no text and no card visibility, so a recycled holder keeps
            // whatever an earlier bind put there.
            holder.closeBidView.setOnClickListener(new DismissClickListener(1, position, this, holder));
        }

    }

    /**
     * Looks up the row's card, two text views and close icon once per inflated row.
     */
    public static final class BitFormHolder extends RecyclerView.ViewHolder {
        public CardView listCard;
        public TextView digitsView;
        public TextView pointsView;
        public ImageView closeBidView;
        public BitFormHolder(@NonNull View itemView) {
            super(itemView);

            RelativeLayout layout = itemView.findViewById(R.id.rl1);

            this.digitsView = itemView.findViewById(R.id.tvdigits);
            this.pointsView = itemView.findViewById(R.id.tvpoints);

            this.listCard = itemView.findViewById(R.id.rllist);

            this.closeBidView = itemView.findViewById(R.id.closebid);
        }
    }

    /**
     * Callback type for listener, taking a view and a points string.
     */
    public interface OnBitFormClickListener {
        void onItemClick(View v, String points);
    }
}
