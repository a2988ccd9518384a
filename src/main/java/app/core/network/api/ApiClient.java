package app.core.network.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.api.game.GameApi;
import app.network.withdraw.RetrofitHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client every screen talks to the server through. The server's address is a setting:
 * the system property "base_url", pointing at this machine unless set otherwise.
 */
public class ApiClient {
    /**
     * Read once when the class loads. Setting the property later does not change the Retrofit
     * built below.
     */
    public static final String BASE_URL = System.getProperty("base_url", "http://127.0.0.1:8080/");

    /**
     * One OkHttpClient shared by every call, so all requests share its connection pool and
     * threads.
     */
    public static OkHttpClient client = new OkHttpClient();

    public static GameApi BidApi;

    static {
        // Replies are handed to the callbacks on the main thread, where they touch the views.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // RetrofitHolder.retrofit is set only once this static block runs. Code that reads it
        // before ApiClient has loaded sees whatever it held before.
        RetrofitHolder.retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
        BidApi = RetrofitHolder.retrofit.create(GameApi.class);
    }

    public static class NetworkUtil {
        /**
         * Returns false when there is no active network. A true result does not prove the server
         * can be reached.
         */
        public static boolean isConnected(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
