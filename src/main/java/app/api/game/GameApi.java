package app.api.game;

import g.f.b.r;

import k.d;
import k.h0.o;

/**
 * Every call sends an r and returns d<r>. The paths have no leading slash.
 */
public interface GameApi {

    @o("api-get-slider-images")
    d<r> getSliderImages(@k.h0.a r obj);

    @o("api-user-wallet-balance")
    d<r> getWalletBalance(@k.h0.a r obj);

    @o("api-get-current-date")
    d<r> getCurrentDate(@k.h0.a r obj);

    @o("api-user-withdraw-transaction-history")
    d<r> withdrawTransactionHistory(@k.h0.a r obj);

    /**
     * checkMobile and forgetCheckMobile use two different paths, so the two checks cannot stand in
     * for each other.
     */
    @o("api-check-mobile")
    d<r> checkMobile(@k.h0.a r obj);

    @o("api-forgot-password")
    d<r> forgotPassword(@k.h0.a r obj);

    @o("api-forget-check-mobile")
    d<r> forgetCheckMobile(@k.h0.a r obj);

    @o("api-user-login")
    d<r> userLogin(@k.h0.a r obj);

    @o("api-user-registration")
    d<r> userRegistration(@k.h0.a r obj);

    @o("api-resend-otp")
    d<r> resendOtp(@k.h0.a r obj);

    @o("api-get-contact-details")
    d<r> getContactDetails(@k.h0.a r obj);

    @o("api-how-to-play")
    d<r> howToPlay(@k.h0.a r obj);

    @o("api-admin-bank-details")
    d<r> getAdminBankDetails(@k.h0.a r obj);

    @o("api-last-fund-request-detail")
    d<r> lastFundRequestDetail(@k.h0.a r obj);

    @o("api-add-money-via-upi")
    d<r> addMoneyViaUpi(@k.h0.a r obj);

    @o("api-wallet-transaction-history")
    d<r> walletTransactionHistory(@k.h0.a r obj);

    @o("api-user-transfer-wallet-balance")
    d<r> transferWalletBalance(@k.h0.a r obj);

    @o("api-user-payment-method-list")
    d<r> userPaymentMethodList(@k.h0.a r obj);

    @o("api-get-dashboard-data")
    d<r> getDashboardData(@k.h0.a r obj);

    @o("api-get-profile")
    d<r> getProfile(@k.h0.a r obj);

    @o("api-profile-update")
    d<r> updateProfile(@k.h0.a r obj);

    @o("api-add-user-bank-details")
    d<r> addUserBankDetails(@k.h0.a r obj);

    @o("api-add-user-upi-details")
    d<r> addUserUpiDetails(@k.h0.a r obj);

    @o("api-game-rates")
    d<r> gameRates(@k.h0.a r obj);

    /**
     * The path ends in "-amt" but the method name does not. The annotation string and the method
     * name are separate, so renaming one leaves the other unchanged.
     */
    @o("api-check-user-for-transfer-amt")
    d<r> checkUserForTransfer(@k.h0.a r obj);

    @o("api-submit-bid")
    d<r> submitBid(@k.h0.a r obj);

    @o("api-get-user-payment-details")
    d<r> getUserPaymentDetails(@k.h0.a r obj);

    @o("api-bid-history-data")
    d<r> bidHistoryData(@k.h0.a r obj);

    /**
     * The paths keep the spelling "wining", and the method names copy it. Fixing the spelling in a
     * path string changes the path that is used.
     */
    @o("api-wining-history-data")
    d<r> winingHistoryData(@k.h0.a r obj);

    @o("api-check-game-status")
    d<r> checkGameStatus(@k.h0.a r jsonObject);

    @o("api-starline-game-rates")
    d<r> starlineGameRates(@k.h0.a r jsonObject);

    @o("api-starline-game")
    d<r> starlineGame(@k.h0.a r jsonObject);

    @o("api-starline-wining-history-data")
    d<r> starlineWiningHistory(@k.h0.a r jsonObject);

    @o("api-starline-bid-history-data")
    d<r> starlineBidHistory(@k.h0.a r jsonObject);

    @o("api-starline-submit-bid")
    d<r> starlineSubmitBid(@k.h0.a r jsonObject);

    @o("api-check-starline-game-status")
    d<r> checkStarlineGameStatus(@k.h0.a r jsonObject);

    @o("api-get-auto-deposit-list")
    d<r> getAutoDepositList(@k.h0.a r jsonObject);

}
