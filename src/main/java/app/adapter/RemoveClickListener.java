/*
 * Handles a click on a row's close button in a BitFormAdapter. The adapter's listener receives the
 * holder's closeButton and the row's points, and then the row at the stored position is taken out
 * of the items list.
 */
package app.adapter;

import android.view.View;

// Removes the bound item from the adapter and notifies the listener first, if one is set.
public final class RemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object owner;
    public final Object item;
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Reading points before the removal keeps them tied to the clicked row, since
                // afterwards the same index would name the next row or be out of range.
                if (((BitFormAdapter) owner).listener != null){
                ((BitFormAdapter) owner).listener.onItemClick(((BitFormAdapter.BitFormViewHolder) item).closeButton, ((BitFormAdapter) owner).items.get(position).points);
                }
                ((BitFormAdapter) owner).items.remove(position);
                ((BitFormAdapter) owner).notifyDataSetChanged();
                break;
            case 1:
                if (((BitFormAdapter) owner).listener != null){
                    ((BitFormAdapter) owner).listener.onItemClick(((BitFormAdapter.BitFormViewHolder) item).closeButton, ((BitFormAdapter) owner).items.get(position).points);
                }
                ((BitFormAdapter) owner).items.remove(position);
                ((BitFormAdapter) owner).notifyDataSetChanged();
                break;
            default:
                // An unknown kind throws a NullPointerException.
                throw null;
        }
    }

    public RemoveClickListener(int kind, int position, Object owner, Object item) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.item = item;
    }
}
