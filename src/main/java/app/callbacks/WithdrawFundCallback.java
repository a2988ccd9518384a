/*
 * Retrofit callback that refreshes the wallet balance on a Withdrawfund screen. A 2xx reply with
 * status "true" stores wallet_amt in walletAmount and shows it in balanceText; any other status
 * shows the server's msg as a Snackbar. Unlike the other callbacks here, none of its branches
 * touches a progress dialog.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.Withdrawfund;
import com.google.android.material.snackbar.Snackbar;

import app.ui.UiUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

public final class WithdrawFundCallback implements Callback<JsonObject> {
    public final Withdrawfund withdrawFund;

    public WithdrawFundCallback(Withdrawfund withdrawFund) {
        this.withdrawFund = withdrawFund;
    }


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                String status = response_data_json.getString("status");
                if (status.equals("true")) {
                    // The amount is kept as the server's text with no number parsing, so
                    // balanceText shows it exactly as sent.
                    withdrawFund.walletAmount = response_data_json.getString("wallet_amt");
                    withdrawFund.balanceText.setText(withdrawFund.walletAmount);
                } else {

                    UiUtils.showJsonSnackbar(response_data_json,"msg",withdrawFund.getMainLayout(),Snackbar.LENGTH_SHORT);
                }
            } else {

                // Only a response.code() of 500 gets the short message. Other values show the generic
                // one.
                if (response.code() == 500) {
                    Toast.makeText(withdrawFund, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(withdrawFund, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // Parse errors and the requireNonNull NullPointerException keep their original type.
            throw rethrow(throwable);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Only a Toast is shown. Retrofit routes network and conversion failures here, while HTTP
        // error codes go to onResponse.
        Toast.makeText(withdrawFund, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
