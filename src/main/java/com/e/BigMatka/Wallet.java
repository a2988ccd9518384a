/*
 * Runs the wallet screen: it shows the balance, the withdraw open and close times and a
 * transaction list, and has buttons that open the payment, bank, withdraw and transfer screens.
 * onCreate wires the views and reads the user id and withdraw status from the "MyPrf" preferences.
 * It then calls fetchWalletData for the balance and queues a separate transaction-history request
 * handled by WalletHistoryCallback, which receives this activity. Both requests run at the same
 * time and share one progress dialog, so whichever finishes first dismisses it. The swipe
 * indicator is tied only to the balance request, which also sets how the transfer button behaves.
 */
package com.e.BigMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.network.api.ApiClient;
import app.callbacks.WalletHistoryCallback;
import app.game.model.WalletModel;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Wallet extends AppCompatActivity {
    public ImageView backButton;
    public TextView balanceText, withdrawOpenText, withdrawCloseText;
    public RecyclerView transactionList;
    public RelativeLayout addFundsButton, paytmButton, phonePeButton,
            googlePayButton, bankButton, withdrawButton;
    public ProgressDialog progressDialog;
    public RelativeLayout mainRelay;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * userId is read once in onCreate and sent with both requests. walletAmount,
     * transferPointStatus and the two withdraw times are overwritten on each successful balance
     * response. All fields start as empty strings rather than null.
     */
    public String userId = "", transferPointStatus = "",
            walletAmount = "", transactionId = "", referenceId = "",
            withdrawOpenTime = "", withdrawCloseTime = "";

    public final ArrayList<WalletModel> transactionItems = new ArrayList<>();

    /**
     * Only the exact value "0" makes the withdraw button show a warning instead of opening the
     * withdraw screen.
     */
    public String withdrawStatus = "";


    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);
        setContentView(R.layout.activity_wallet);

        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        addFundsButton = findViewById(R.id.addbutton);
        paytmButton = findViewById(R.id.paytmbtn);
        phonePeButton = findViewById(R.id.phonepebtn);
        googlePayButton = findViewById(R.id.googlepaybtn);
        bankButton = findViewById(R.id.bankbtn);
        swipeRefresh = findViewById(R.id.swipeToRefresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setRefreshing(false);

        transactionList = findViewById(R.id.rvtransaction);
        transactionList.setHasFixedSize(true);
        transactionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This lookup and listener replace the click handler set a few lines above with one that
        // has the same effect.
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        addFundsButton.setOnClickListener(v -> startActivity(new Intent(this, AddFunds.class)));
        paytmButton.setOnClickListener(v -> startActivity(new Intent(this, Paytm.class)));
        phonePeButton.setOnClickListener(v -> startActivity(new Intent(this, Phonepe.class)));
        googlePayButton.setOnClickListener(v -> startActivity(new Intent(this, gpay.class)));
        bankButton.setOnClickListener(v -> startActivity(new Intent(this, bankdetails.class)));
        withdrawOpenText = findViewById(R.id.withdrawtimings);
        withdrawCloseText = findViewById(R.id.withdrawtimings2);
        balanceText = findViewById(R.id.tvbalance);
        mainRelay = findViewById(R.id.mainrelaywallet);
        SharedPreferences preference = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

        // Non-cancelable progress dialog with a transparent background and custom layout
        ProgressDialog dialog = new ProgressDialog(this);
        // The dialog is shown before its window is styled and its content set. If any step throws,
        // for example when getWindow returns null, the exception is ignored and the dialog is
        // still stored below.
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
        }
        progressDialog = dialog;

        // getString returns null when the key is absent, and String.valueOf turns that into the
        // text "null". That value is not "0", so a missing key enables the withdraw screen.
        withdrawStatus = String.valueOf(preference.getString("withdrawstatus", null));
        // Hides the dialog that was shown during setup. The network calls below show it again when
        // they run.
        progressDialog.dismiss();
        // If "user_id" is missing, userId is null, and Gson's addProperty then stores a JSON null
        // for "user_id" in both requests.
        userId = preference.getString("user_id", null);
        Log.e("transactionid1", "          " + referenceId + "       " + transactionId);
        withdrawButton = findViewById(R.id.withdrawbutton);

        if (Objects.equals(withdrawStatus, "0")) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Toast.makeText(Wallet.this, "You can withdraw only in Given time", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(Wallet.this, Withdrawfund.class);
                    Wallet.this.startActivity(intent);
                }
            });
        }
        progressDialog.dismiss();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The refresh indicator is turned on before the request is queued. The balance
                // response, a failure or the offline branch turns it off again.
                getSwipeRefresh().setRefreshing(true);
                fetchWalletData();
            }
        });


        // fetchWalletData runs first and shows the shared dialog. The history request below shows
        // the same dialog again, and a single dismiss from either response hides it.
        fetchWalletData();
        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show();
            JsonObject param = new JsonObject();
            param.addProperty("app_key", "YOUR_APP_KEY");
            param.addProperty("user_id", userId);
            Call<JsonObject> call = ApiClient.BidApi.walletTransactionHistory(param);
            // The callback holds this activity and can reach the shared dialog and indicator
            // through the getters at the end of the class.
            call.enqueue(new WalletHistoryCallback(this));
        } else {
            progressDialog.dismiss();
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests the balance with the app key and userId, then fills the balance and withdraw-time
     * texts and rebinds the transfer button. Every path, including offline, failure and error
     * responses, dismisses the shared dialog. Only the offline, failure and non-success HTTP paths
     * stop the swipe indicator directly.
     */
    public final void fetchWalletData() {

        if (ApiClient.NetworkUtil.isConnected(this)) {
            progressDialog.show();
            JsonObject param = new JsonObject();
            param.addProperty("app_key", "YOUR_APP_KEY");
            param.addProperty("user_id", userId);
            Call<JsonObject> call = ApiClient.BidApi.getWalletBalance(param);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // The Gson body is written back out as text and reparsed with org.json, so
                        // each missing field raises JSONException instead of returning null.
                        String coderes = response.body().toString();
                        JSONObject jsob = null;
                        try {
                            jsob = new JSONObject(coderes);
                            // The indicator stops as soon as the body parses, before the status or
                            // any field is checked.
                            swipeRefresh.setRefreshing(false);
                            String success = jsob.getString("status");
                            // getString returns a JSON boolean true as the text "true", so both a
                            // boolean and a string status pass this check.
                            if (success.equals("true")) {
                                progressDialog.dismiss();
                                walletAmount = jsob.getString("wallet_amt");
                                transferPointStatus = jsob.getString("transfer_point_status");
                                // Read only so that a missing field fails like the other fields
                                jsob.getString("min_withdrawal");
                                withdrawOpenTime = jsob.getString("withdraw_open_time");
                                withdrawCloseTime = jsob.getString("withdraw_close_time");
                                balanceText.setText(walletAmount);
                                withdrawOpenText.setText("Withdraw Open = " + withdrawOpenTime);
                                withdrawCloseText.setText("Withdraw Close = " + withdrawCloseTime);
                                // The transfer button is rebound on each successful refresh, so a
                                // change in the server's status takes effect after a swipe. Only
                                // "0" blocks transfers, and any other value opens the transfer
                                // screen.
                                if (Objects.equals(transferPointStatus, "0")) {
                                    RelativeLayout transferbtn = findViewById(R.id.transferbtn);
                                    transferbtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public final void onClick(View v) {
                                            Toast.makeText(Wallet.this, "You are not allowed to transfer points", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    RelativeLayout transferbtn = findViewById(R.id.transferbtn);
                                    transferbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            Intent intent = new Intent(Wallet.this, transferpoints.class);
                                            Wallet.this.startActivity(intent);
                                        }
                                    });
                                }

                            } else {
                                // A non-"true" status shows the server's "msg". If that field is
                                // missing, getString throws and the catch below handles it.
                                progressDialog.dismiss();
                                Snackbar.make(mainRelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing field after "status" leaves any earlier fields already
                            // assigned while the texts stay unchanged, because setText runs only
                            // after every read succeeds.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    } else {
                        progressDialog.dismiss();
                        swipeRefresh.setRefreshing(false);
                        // For example, a 500 response shows "Internal server error", while a 404
                        // or 503 shows the longer generic message.
                        Toast.makeText(Wallet.this, response.code() == 500 ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Called for transport errors or a body that cannot be converted. The
                    // throwable's message is shown as is and may be null.
                    progressDialog.dismiss();
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(Wallet.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // When offline, the indicator that onRefresh switched on is turned off here, so the
            // swipe does not spin forever.
            progressDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Exposes the shared refresh indicator, which onRefresh uses and any other holder of this
     * activity can reach.
     */
    public final SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * Exposes the shared dialog that both requests show and dismiss.
     */
    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }
}
