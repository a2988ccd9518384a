/*
 * Declares the Retrofit service for the game backend. Retrofit builds an implementation from these
 * annotations, and each method returns a Call that sends nothing until it is executed or enqueued.
 * Every endpoint is a POST: the given JsonObject becomes the request body and the response body
 * comes back as a JsonObject. The shape of each request and response is therefore set by the
 * callers, not by this interface. The endpoints cover account and OTP flows, wallet and fund
 * operations, and the main game, with a parallel starline set.
 */
package app.api.game;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call sends a JsonObject and returns Call<JsonObject>. The paths have no leading slash.
 */
public interface GameApi {

    @POST("api-get-slider-images")
    Call<JsonObject> getSliderImages(@Body JsonObject obj);

    @POST("api-user-wallet-balance")
    Call<JsonObject> getWalletBalance(@Body JsonObject obj);

    @POST("api-get-current-date")
    Call<JsonObject> getCurrentDate(@Body JsonObject obj);

    @POST("api-user-withdraw-transaction-history")
    Call<JsonObject> withdrawTransactionHistory(@Body JsonObject obj);

    @POST("api-check-mobile")
    Call<JsonObject> checkMobile(@Body JsonObject obj);

    @POST("api-forgot-password")
    Call<JsonObject> forgotPassword(@Body JsonObject obj);

    @POST("api-forget-check-mobile")
    Call<JsonObject> forgetCheckMobile(@Body JsonObject obj);

    /**
     * No header or path parameters are declared on login or the OTP calls, so any identity or
     * credentials must travel inside the JsonObject or be added by the Retrofit client.
     */
    @POST("api-user-login")
    Call<JsonObject> userLogin(@Body JsonObject obj);

    @POST("api-user-registration")
    Call<JsonObject> userRegistration(@Body JsonObject obj);

    @POST("api-resend-otp")
    Call<JsonObject> resendOtp(@Body JsonObject obj);

    @POST("api-get-contact-details")
    Call<JsonObject> getContactDetails(@Body JsonObject obj);

    @POST("api-how-to-play")
    Call<JsonObject> howToPlay(@Body JsonObject obj);

    @POST("api-admin-bank-details")
    Call<JsonObject> getAdminBankDetails(@Body JsonObject obj);

    @POST("api-last-fund-request-detail")
    Call<JsonObject> lastFundRequestDetail(@Body JsonObject obj);

    @POST("api-add-money-via-upi")
    Call<JsonObject> addMoneyViaUpi(@Body JsonObject obj);

    @POST("api-wallet-transaction-history")
    Call<JsonObject> walletTransactionHistory(@Body JsonObject obj);

    @POST("api-user-transfer-wallet-balance")
    Call<JsonObject> transferWalletBalance(@Body JsonObject obj);

    @POST("api-user-payment-method-list")
    Call<JsonObject> userPaymentMethodList(@Body JsonObject obj);

    @POST("api-get-dashboard-data")
    Call<JsonObject> getDashboardData(@Body JsonObject obj);

    @POST("api-get-profile")
    Call<JsonObject> getProfile(@Body JsonObject obj);

    @POST("api-profile-update")
    Call<JsonObject> updateProfile(@Body JsonObject obj);

    @POST("api-add-user-bank-details")
    Call<JsonObject> addUserBankDetails(@Body JsonObject obj);

    @POST("api-add-user-upi-details")
    Call<JsonObject> addUserUpiDetails(@Body JsonObject obj);

    @POST("api-game-rates")
    Call<JsonObject> gameRates(@Body JsonObject obj);

    @POST("api-check-user-for-transfer-amt")
    Call<JsonObject> checkUserForTransfer(@Body JsonObject obj);

    /**
     * A returned Call can be executed or enqueued only once, so a retry needs a clone, and each
     * execution posts the bid again.
     */
    @POST("api-submit-bid")
    Call<JsonObject> submitBid(@Body JsonObject obj);

    @POST("api-get-user-payment-details")
    Call<JsonObject> getUserPaymentDetails(@Body JsonObject obj);

    @POST("api-bid-history-data")
    Call<JsonObject> bidHistoryData(@Body JsonObject obj);

    @POST("api-wining-history-data")
    Call<JsonObject> winingHistoryData(@Body JsonObject obj);

    @POST("api-check-game-status")
    Call<JsonObject> checkGameStatus(@Body JsonObject jsonObject);

    /**
     * The starline methods mirror the main game calls on their own paths, so starlineSubmitBid
     * reaches a different endpoint from submitBid.
     */
    @POST("api-starline-game-rates")
    Call<JsonObject> starlineGameRates(@Body JsonObject jsonObject);

    @POST("api-starline-game")
    Call<JsonObject> starlineGame(@Body JsonObject jsonObject);

    @POST("api-starline-wining-history-data")
    Call<JsonObject> starlineWiningHistory(@Body JsonObject jsonObject);

    @POST("api-starline-bid-history-data")
    Call<JsonObject> starlineBidHistory(@Body JsonObject jsonObject);

    @POST("api-starline-submit-bid")
    Call<JsonObject> starlineSubmitBid(@Body JsonObject jsonObject);

    @POST("api-check-starline-game-status")
    Call<JsonObject> checkStarlineGameStatus(@Body JsonObject jsonObject);

    @POST("api-get-auto-deposit-list")
    Call<JsonObject> getAutoDepositList(@Body JsonObject jsonObject);

}
