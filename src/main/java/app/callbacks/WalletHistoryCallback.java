package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.Wallet;

import app.adapter.WalletHistoryAdapter;
import app.game.model.WalletModel;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalletHistoryCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final Wallet wallet;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                this.wallet.getSwipeRefresh().setRefreshing(false);
                com.google.gson.JsonObject body = response.body();
                JSONObject jSONObject = new JSONObject(body.toString());
                this.wallet.getProgressDialog().dismiss();
                if (jSONObject.getString("status").equals("true")) {
                    JSONArray jsonArray = jSONObject.getJSONArray("transaction_history");
                    int length = jsonArray.length();
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int i2 = i + 1;
                            JSONObject jsobj = jsonArray.getJSONObject(i);
                            ArrayList<WalletModel> arrayList = this.wallet.transactionItems;
                            String string = jsobj.getString("transaction_id");
                            String string2 = jsobj.getString("amount");
                            String string3 = jsobj.getString("transaction_type");
                            String string4 = jsobj.getString("transaction_note");
                            String transferNote = jsobj.getString("transfer_note");
                            String string5 = jsobj.getString("amount_status");
                            String string6 = jsobj.getString("insert_date");
                            String string7 = jsobj.getString("tx_request_number");
                            arrayList.add(new WalletModel(string, string2, string3, string4, transferNote, string5, string6, string7));
                            if (i2 >= length) {
                                break;
                            }
                            i = i2;
                        }
                    }
                    ArrayList<WalletModel> arrayList2 = this.wallet.transactionItems;
                    RecyclerView recyclerView = this.wallet.transactionList;
                    if (recyclerView != null) {
                        recyclerView.setAdapter(new WalletHistoryAdapter(this.wallet, arrayList2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rvtransaction");
                        throw null;
                    }
                } else {
                    RelativeLayout relativeLayout = this.wallet.mainRelay;
                    if (relativeLayout != null) {
                        UiUtils.showJsonSnackbar(jSONObject, "msg", relativeLayout, -1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                        throw null;
                    }
                }
            } else {
                this.wallet.getProgressDialog().dismiss();
                if (response.code() == 500) {
                    Wallet wallet2 = this.wallet;
                    Toast.makeText(wallet2, "Internal server error", 0).show();
                    return;
                }
                Wallet wallet3 = this.wallet;
                Toast.makeText(wallet3, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", 0).show();
            }
        } catch (JSONException e) {
            // A missing key or malformed body is logged, and the dialog is closed.
            this.wallet.getProgressDialog().dismiss();
            e.printStackTrace();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WalletHistoryCallback(Wallet wallet2) {
        this.wallet = wallet2;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        this.wallet.getProgressDialog().dismiss();
        Toast.makeText(this.wallet, t.getMessage(), 0).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
