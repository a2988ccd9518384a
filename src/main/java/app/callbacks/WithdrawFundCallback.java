package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.Withdrawfund;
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
 * Handles the withdraw-fund response by updating the shown balance or showing the server's msg. No
 * progress dialog is involved here.
 */
public final class WithdrawFundCallback implements f_2<r> {
    public final Withdrawfund withdrawFund;

    public WithdrawFundCallback(Withdrawfund withdrawFund) {
        this.withdrawFund = withdrawFund;
    }


    @Override
    public void b(d<r> call, a0<r> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.b).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                String status = response_data_json.getString("status");
                if (status.equals("true")) {
                    // The field is stored before it is shown, so walletAmount and balanceText stay
                    // equal. A missing wallet_amt throws before either changes.
                    withdrawFund.walletAmount = response_data_json.getString("wallet_amt");
                    withdrawFund.balanceText.setText(withdrawFund.walletAmount);
                } else {

                    // A missing msg key throws JSONException before any Snackbar appears.
                    UiUtils.showJsonSnackbar(response_data_json,"msg",withdrawFund.getMainLayout(),Snackbar.LENGTH_SHORT);
                }
            } else {

                // Only a response.a.e of 500 gets the short message. Other values show the generic
                // one.
                if (response.a.e == 500) {
                    Toast.makeText(withdrawFund, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(withdrawFund, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // Parse errors and the requireNonNull NullPointerException leave b unchanged in type.
            throw rethrow(throwable);
        }

    }

    @Override
    public void a(d<r> call, Throwable t) {
        g_2.e(call, "call");
        g_2.e(t, "t");
        Toast.makeText(withdrawFund, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
