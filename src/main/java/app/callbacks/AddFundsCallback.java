package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.AddFunds;
import com.google.android.material.snackbar.Snackbar;

import app.ui.UiUtils;

import g.f.b.r;

import h.n.c.g_2;

import java.util.Objects;

import k.a0;
import k.d;
import k.f_2;

import org.json.JSONObject;

/**
 * Handles the add-funds response. Each branch that completes dismisses the progress dialog, and
 * status "true" does nothing further.
 */
public final class AddFundsCallback implements f_2<r> {
    public final AddFunds addFunds;

    public AddFundsCallback(AddFunds addFunds) {
        this.addFunds = addFunds;
    }


    @Override
    public void b(d<r> call, a0<r> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.b).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                String status = response_data_json.getString("status");
                // Only the exact string "true" matches. getString turns a JSON boolean true into
                // "true" as well.
                if (status.equals("true")) {
                    addFunds.getProgressDialog().dismiss();

                } else {
                    addFunds.getProgressDialog().dismiss();

                    Snackbar.make(addFunds.getMainRelay(), response_data_json.getString("msg"), Snackbar.LENGTH_SHORT).show();

                }
            } else {
                addFunds.getProgressDialog().dismiss();

                // Only a response.a.e of 500 gets the short message. Every other value shows the
                // generic one.
                if (response.a.e == 500) {
                    Toast.makeText(addFunds, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(addFunds, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // JSONException and the NullPointerException from requireNonNull leave b as their
            // original type, not wrapped.
            throw rethrow(throwable);
        }

    }

    /**
     * The failure path dismisses the dialog and shows t's own message text.
     */
    @Override
    public void a(d<r> call, Throwable t) {
        g_2.e(call, "call");
        g_2.e(t, "t");
        addFunds.getProgressDialog().dismiss();
        Toast.makeText(addFunds, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
