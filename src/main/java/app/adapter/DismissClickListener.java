/*
 * Handles a click on a row's close view in a StarlineBitFormAdapter. It reads the row's points and
 * passes them, with the holder's closeBidView, to the adapter's listener. It then deletes the row
 * from the adapter's items and refreshes the list. The adapter, holder and row index are all fixed
 * when the listener is built.
 */
package app.adapter;

import android.view.View;

// Removes the bound item from the adapter and notifies the listener first, if one is set.
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final int position;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View v) {
        // Kinds 0 and 1 run the same steps, and any other kind throws a NullPointerException
        // through throw null.
        switch (kind) {
            case 0:
                // Points are read before the removal: with items [A, B, C] and position 1, the
                // listener gets B's points and the list then becomes [A, C].
                if (((StarlineBitFormAdapter) owner).listener != null){
                    ((StarlineBitFormAdapter) owner).listener.onItemClick(((StarlineBitFormAdapter.BitFormHolder) item).closeBidView, ((StarlineBitFormAdapter) owner).items.get(position).points);
                }
                ((StarlineBitFormAdapter) owner).items.remove(position);
                ((StarlineBitFormAdapter) owner).notifyDataSetChanged();
                break;
            case 1:
                if (((StarlineBitFormAdapter) owner).listener != null){
                    ((StarlineBitFormAdapter) owner).listener.onItemClick(((StarlineBitFormAdapter.BitFormHolder) item).closeBidView, ((StarlineBitFormAdapter) owner).items.get(position).points);
                }
                ((StarlineBitFormAdapter) owner).items.remove(position);
                ((StarlineBitFormAdapter) owner).notifyDataSetChanged();
                break;
            default:
                throw null;
        }
    }

    /**
     * owner must be a StarlineBitFormAdapter and item a StarlineBitFormAdapter.BitFormHolder, or the casts in
     * onClick fail.
     */
    public DismissClickListener(int kind, int position, Object owner, Object item) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.item = item;
    }
}
