/*
 * Shows a user's wallet transactions in a pull-to-refresh list. onCreate wires the views, reads
 * the user id from the "MyPrf" preferences, builds the shared progress dialog and then starts two
 * requests: wallet balance and transaction history. A pull-to-refresh starts both again. Each
 * request posts an app key and the user id, turns the reply into an org.json object and checks its
 * "status" string. On a "true" history reply the list is rebuilt and given to a fresh adapter;
 * otherwise the server's "msg" or an error toast is shown. Both callbacks share the one dialog and
 * the refresh indicator, so whichever finishes first hides them.
 */
package com.e.BigMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;

import app.core.network.api.ApiClient;
import app.core.network.api.ApiClient.NetworkUtil;
import app.adapter.WalletHistoryAdapter;
import app.game.model.WalletModel;

import okhttp3.OkHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen holding the transaction list; both loads depend on pDialog, swipeRefreshLayout and
 * mainRelay being set in onCreate before they run.
 */
public final class Wallethistory extends AppCompatActivity {
    public RecyclerView rvTransaction;

    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView backImage;
    public RelativeLayout mainRelay;

    /**
     * Shown by each load and dismissed by whichever callback or offline branch ends first.
     */
    public ProgressDialog pDialog;
    /**
     * Sent as "user_id" in both requests; it is null when the preference key is absent.
     */
    public String userId = "";
    /**
     * Only written into the log in onCreate; it keeps its empty start value here.
     */
    public String transactionIdLog = "";
    public String transactionRefLog = "";
    /**
     * Final, so the same list object is cleared and refilled on each successful history reply and
     * passed to each new adapter.
     */
    public final ArrayList<WalletModel> transactionList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Routes through the dispatcher, so any registered back callbacks get the event before the
        // default finish.
        this.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallethistory);
        this.swipeRefreshLayout = this.findViewById(R.id.swipeToRefresh);
        // Colours the refresh spinner; setRefreshing(false) makes sure it starts hidden.
        this.swipeRefreshLayout.setColorSchemeResources(R.color.apppink);
        this.swipeRefreshLayout.setRefreshing(false);
        this.backImage = this.findViewById(R.id.imgback);
        // The on-screen back arrow takes the same path as the system back key.
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Wallethistory.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        this.rvTransaction = this.findViewById(R.id.rvtransaction);
        // The list's own size does not depend on its content, so the RecyclerView can skip
        // relayout when items change.
        this.rvTransaction.setHasFixedSize(true);
        // Vertical orientation, not reversed.
        this.rvTransaction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.mainRelay = this.findViewById(R.id.mainrelaywallt);
        SharedPreferences prefs = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        ProgressDialog dialog = new ProgressDialog(this);
        // The layout is set after show() so that it replaces the dialog's default content. If
        // styling fails, for example with no window, the error is swallowed and the dialog is
        // still kept in pDialog.
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception ignored) {
        }
        this.pDialog = dialog;
        // Hidden at once; the loads below show it again when a request is sent.
        dialog.dismiss();
        this.userId = prefs.getString("user_id", null);
        Log.e("transactionid1", new StringBuilder().append("          ").append(this.transactionRefLog).append("       ")
                .append(this.transactionIdLog).toString());
        this.pDialog.dismiss();
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // This runs before either load, so a response, a failure or the offline branch
                // switches it off again.
                Wallethistory.this.getSwipeRefreshLayout().setRefreshing(true);
                Wallethistory.this.loadWalletInfo();
                Wallethistory.this.loadTransactionHistory();
            }
        });
        // Both requests are enqueued one after the other, so their replies can arrive in either
        // order.
        this.loadWalletInfo();
        this.loadTransactionHistory();
    }

    /**
     * Posts app key and user id to the wallet-balance endpoint and reads only the status and
     * message; the balance fields are checked for presence but not shown.
     */
    public final void loadWalletInfo() {
        // Offline, no request is sent; the else branch clears the dialog and spinner and shows a
        // snackbar.
        if (NetworkUtil.isConnected(this)) {
            this.pDialog.show();
            JsonObject params = new JsonObject();
            OkHttpClient httpConfig = ApiClient.client;
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", this.userId);
            // Retrofit on Android delivers these callbacks on the main thread, so they may touch
            // views directly.
            ApiClient.BidApi.getWalletBalance(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // Only 2xx codes count as success. A null body would throw a
                        // NullPointerException in toString, which is rethrown by the Throwable
                        // catch below.
                        if (response.isSuccessful()) {
                            JsonObject body = response.body();
                            String res = body.toString();
                            JSONObject obj = new JSONObject(res);
                            Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                            // getString coerces, so both a JSON boolean true and the string "true"
                            // match; "false" or any other text takes the message branch.
                            if (obj.getString("status").equals("true")) {
                                Wallethistory.this.getProgressDialog().dismiss();
                                // Values are not used; a missing field still throws
                                obj.getString("wallet_amt");
                                obj.getString("min_withdrawal");
                                obj.getString("withdraw_open_time");
                                obj.getString("withdraw_close_time");
                            } else {
                                Wallethistory.this.getProgressDialog().dismiss();
                                Snackbar.make(Wallethistory.this.mainRelay, obj.getString("msg"), Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            Wallethistory.this.getProgressDialog().dismiss();
                            Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                            String message;
                            // Only a 500 gets the short text; for example a 404 or 503 shows the
                            // longer apology.
                            if (response.code() == 500) {
                                message = "Internal server error";
                            } else {
                                message = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                            }

                            Toast.makeText(Wallethistory.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed body is logged, and the dialog and refresh
                        // indicator are reset.
                        Wallethistory.this.getProgressDialog().dismiss();
                        Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                        e.printStackTrace();
                    } catch (Throwable e) {
                        // Any other throwable leaves onResponse as the same exception.
                        throw rethrow(e);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Wallethistory.this.getProgressDialog().dismiss();
                    Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                    Toast.makeText(Wallethistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Rethrows any throwable unwrapped, checked ones included
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } else {
            this.pDialog.dismiss();
            this.swipeRefreshLayout.setRefreshing(false);
            Snackbar.make(this.mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts app key and user id to the history endpoint and, on a "true" status, rebuilds
     * transactionList from "transaction_history" and attaches a new adapter.
     */
    public final void loadTransactionHistory() {
        if (NetworkUtil.isConnected(this)) {
            this.pDialog.show();
            JsonObject params = new JsonObject();
            OkHttpClient httpConfig = ApiClient.client;
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", this.userId);
            ApiClient.BidApi.walletTransactionHistory(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        if (response.isSuccessful()) {
                            // The spinner is stopped before parsing, so a parse error later still
                            // leaves it off.
                            Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                            JsonObject body = response.body();
                            String res = body.toString();
                            JSONObject obj = new JSONObject(res);
                            // The dialog is dismissed before the status check, so both the list
                            // and message branches leave it hidden.
                            Wallethistory.this.getProgressDialog().dismiss();
                            if (obj.getString("status").equals("true")) {
                                // A missing or non-array "transaction_history" throws
                                // JSONException and goes to the catch below with the list
                                // untouched.
                                JSONArray jsonArray = obj.getJSONArray("transaction_history");
                                // Each load replaces the entries shown before
                                Wallethistory.this.transactionList.clear();

                                int index = 0;
                                // For a three-element array the indices run 0, 1, 2. If, say,
                                // entry 1 lacks "amount", the loop stops there with entry 0
                                // already added.
                                for (int length = jsonArray.length(); index < length; ++index) {
                                    JSONObject jobj = jsonArray.getJSONObject(index);
                                    // All eight keys are required; getString throws on any absent
                                    // one. They go into WalletModel in this order: id, amount,
                                    // type, transaction note, transfer note, status, date, request
                                    // number.
                                    Wallethistory.this.transactionList.add(
                                            new WalletModel(
                                                    jobj.getString("transaction_id"),
                                                    jobj.getString("amount"),
                                                    jobj.getString("transaction_type"),
                                                    jobj.getString("transaction_note"),
                                                    jobj.getString("transfer_note"),
                                                    jobj.getString("amount_status"),
                                                    jobj.getString("insert_date"),
                                                    jobj.getString("tx_request_number")
                                            )
                                    );
                                }

                                // A new adapter is set on each successful load rather than
                                // notifying the old one.
                                WalletHistoryAdapter adapter = new WalletHistoryAdapter(Wallethistory.this, Wallethistory.this.transactionList);
                                Wallethistory.this.rvTransaction.setAdapter(adapter);
                            } else {
                                // On a non-"true" status the existing list and adapter are left as
                                // they were.
                                Snackbar.make(Wallethistory.this.mainRelay, obj.getString("msg"), Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            Wallethistory.this.getProgressDialog().dismiss();
                            Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                            String message;
                            if (response.code() == 500) {
                                message = "Internal server error";
                            } else {
                                message = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                            }

                            Toast.makeText(Wallethistory.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed body is logged, and the dialog and refresh
                        // indicator are reset. The list may have been emptied or partly refilled,
                        // so the adapter over it is told.
                        Wallethistory.this.getProgressDialog().dismiss();
                        Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                        // The adapter is null if no history load has succeeded yet, as on the
                        // first load.
                        if (Wallethistory.this.rvTransaction.getAdapter() != null) {
                            Wallethistory.this.rvTransaction.getAdapter().notifyDataSetChanged();
                        }
                        e.printStackTrace();
                    } catch (Throwable e) {
                        // Any other throwable leaves onResponse as the same exception.
                        throw rethrow(e);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failure; the list keeps whatever it showed before.
                    Wallethistory.this.getProgressDialog().dismiss();
                    Wallethistory.this.getSwipeRefreshLayout().setRefreshing(false);
                    Toast.makeText(Wallethistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Rethrows any throwable unwrapped, checked ones included
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } else {
            this.pDialog.dismiss();
            this.swipeRefreshLayout.setRefreshing(false);
            Snackbar.make(this.mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Used by the anonymous callbacks to reach the shared refresh layout.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    /**
     * Used by the callbacks to show or hide the one dialog that both loads share.
     */
    public final ProgressDialog getProgressDialog() {
        return this.pDialog;
    }
}
