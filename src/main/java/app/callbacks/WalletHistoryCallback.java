/*
 * Handles the reply that loads the Wallet screen's transaction history. A successful response
 * stops the swipe-refresh spinner and closes the progress dialog. On a "true" status, each
 * "transaction_history" element becomes a WalletModel appended to the screen's transactionItems,
 * which are then bound to its transactionList RecyclerView with a new WalletHistoryAdapter. A
 * non-true status shows the reply's "msg" in a Snackbar. Unlike the sibling callbacks, a
 * JSONException is caught and logged rather than rethrown, but other throwables are still rethrown
 * unchecked.
 */
package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.Wallet;
import com.google.android.material.snackbar.Snackbar;

import app.adapter.WalletHistoryAdapter;
import app.game.model.WalletModel;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalletHistoryCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final Wallet wallet;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                // Stopped before parsing, so the spinner ends even when a key turns out to be
                // missing.
                this.wallet.getSwipeRefresh().setRefreshing(false);
                com.google.gson.JsonObject body = response.body();
                JSONObject jsob = new JSONObject(body.toString());
                // Dismissed before "status" is read. The JSONException handler below also
                // dismisses it, which covers a parse failure on the line above.
                this.wallet.getProgressDialog().dismiss();
                if (jsob.getString("status").equals("true")) {
                    JSONArray jsonArray = jsob.getJSONArray("transaction_history");
                    int length = jsonArray.length();
                    // Items are appended without clearing transactionItems, so entries already in
                    // it stay ahead of the new ones. An empty array adds nothing.
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int next = i + 1;
                            // All eight keys are read with getString. One missing key throws and
                            // skips the adapter update, but elements added before it stay in
                            // transactionItems.
                            JSONObject jsobj = jsonArray.getJSONObject(i);
                            String transactionId = jsobj.getString("transaction_id");
                            String amount = jsobj.getString("amount");
                            String transactionType = jsobj.getString("transaction_type");
                            String transactionNote = jsobj.getString("transaction_note");
                            String transferNote = jsobj.getString("transfer_note");
                            String amountStatus = jsobj.getString("amount_status");
                            String insertDate = jsobj.getString("insert_date");
                            String txRequestNumber = jsobj.getString("tx_request_number");
                            this.wallet.transactionItems.add(new WalletModel(transactionId, amount, transactionType, transactionNote, transferNote, amountStatus, insertDate, txRequestNumber));
                            // Stops after index length - 1, so for 2 entries it adds indexes 0 and
                            // 1.
                            if (next >= length) {
                                break;
                            }
                            i = next;
                        }
                    }
                    RecyclerView recyclerView = this.wallet.transactionList;
                    if (recyclerView != null) {
                        // A fresh adapter wraps the same list object each time this runs.
                        recyclerView.setAdapter(new WalletHistoryAdapter(this.wallet, this.wallet.transactionItems));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("transactionList");
                        throw null;
                    }
                } else {
                    RelativeLayout relativeLayout = this.wallet.mainRelay;
                    if (relativeLayout != null) {
                        UiUtils.showJsonSnackbar(jsob, "msg", relativeLayout, Snackbar.LENGTH_SHORT);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainRelay");
                        throw null;
                    }
                }
            } else {
                this.wallet.getProgressDialog().dismiss();
                if (response.code() == 500) {
                    Toast.makeText(this.wallet, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this.wallet, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing key or malformed body is logged, and the dialog is closed.
            this.wallet.getProgressDialog().dismiss();
            e.printStackTrace();
        } catch (Throwable thrown) {
            // Anything other than a JSONException, such as a NullPointerException from a null
            // body, propagates unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public WalletHistoryCallback(Wallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        this.wallet.getProgressDialog().dismiss();
        Toast.makeText(this.wallet, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
