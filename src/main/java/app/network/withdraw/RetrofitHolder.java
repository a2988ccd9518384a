package app.network.withdraw;

import k.b0;

public class RetrofitHolder {
    /**
     * Null until some caller assigns it. Any code that reads it earlier gets null, and one
     * assignment is seen by every user of the class.
     */
    public static b0 retrofit;
}
