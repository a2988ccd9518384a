package app.callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog given at construction.
 */
public final class DismissDialogListenerC implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListenerC(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
