package unnamed;

import android.view.View;

import app.adapter.BitFormAdapter2;

// Removes the bound item from the adapter and notifies the listener first, if one is set.
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final int position;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Notify first, because once items.remove(position) runs, later items shift down
                // and that index no longer holds the clicked value.
                if (((BitFormAdapter2) owner).listener != null){
                    ((BitFormAdapter2) owner).listener.onItemClick(((BitFormAdapter2.BitFormHolder) item).closeBidView, ((BitFormAdapter2) owner).items.get(position).points);
                }
                ((BitFormAdapter2) owner).items.remove(position);
                ((BitFormAdapter2) owner).notifyDataSetChanged();
                break;
            case 1:
                if (((BitFormAdapter2) owner).listener != null){
                    ((BitFormAdapter2) owner).listener.onItemClick(((BitFormAdapter2.BitFormHolder) item).closeBidView, ((BitFormAdapter2) owner).items.get(position).points);
                }
                ((BitFormAdapter2) owner).items.remove(position);
                ((BitFormAdapter2) owner).notifyDataSetChanged();
                break;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    /**
     * owner must be a BitFormAdapter2 and item a BitFormAdapter2.BitFormHolder, or the casts in
     * onClick fail.
     */
    public DismissClickListener(int kind, int position, Object owner, Object item) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.item = item;
    }
}
