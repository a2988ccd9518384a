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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the bank details for adding funds into AddFunds fields. On status true, the dialog is
 * dismissed before the array is read.
 */
public final class AddFundsBankCallback implements f_2<r> {
    public final AddFunds addFunds;
    public AddFundsBankCallback(AddFunds addFunds) {
        this.addFunds = addFunds;
    }

    @Override
    public void b(d<r> call, a0<r> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.b).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                String status = response_data_json.getString("status");
                if (status.equals("true")) {
                    addFunds.getProgressDialog().dismiss();
                    // Reads "bank_details", a different key from the "payment_details" read by
                    // BankDetailsLoadCallback.
                    JSONArray payment_details = response_data_json.getJSONArray("bank_details");
                    // Every entry overwrites the same four fields, so the last entry wins. An
                    // empty array leaves earlier values as they were.
                    for (int a = 0; a < payment_details.length(); a++) {
                        JSONObject BANKS = payment_details.getJSONObject(a);
                        // A missing key throws partway through an entry, leaving that entry's
                        // fields only partly written.
                        addFunds.holderName=BANKS.getString("ac_holder_name");
                        addFunds.accountNumber=BANKS.getString("account_number");
                        addFunds.ifscCode=BANKS.getString("ifsc_code");
                        addFunds.vpa=BANKS.getString("upi_payment_id");
                    }
                } else {
                    addFunds.getProgressDialog().dismiss();

                    Snackbar.make(addFunds.getMainRelay(), response_data_json.getString("msg"), Snackbar.LENGTH_SHORT).show();


                }
            } else {
                addFunds.getProgressDialog().dismiss();

                // Only a response.a.e of 500 gets the short message. Every other value shows the
                // generic text.
                if (response.a.e == 500) {
                    Toast.makeText(addFunds, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(addFunds, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // JSON errors and the requireNonNull NullPointerException leave b as their original
            // type.
            throw rethrow(throwable);
        }

    }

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
