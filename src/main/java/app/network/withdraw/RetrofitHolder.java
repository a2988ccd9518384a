/*
 * Shares one static Retrofit instance, which stays null until some code assigns it.
 */
package app.network.withdraw;

import retrofit2.Retrofit;

public class RetrofitHolder {
    public static Retrofit retrofit;
}
