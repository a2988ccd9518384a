/*
 * Declares one Retrofit POST endpoint for a withdrawal request, with a JsonObject as both body and
 * response.
 */
package app.network.withdraw;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawFundApi {
    @POST("api-user-withdraw-fund-request")
    Call<JsonObject> requestWithdrawFund(@Body JsonObject body);
}
