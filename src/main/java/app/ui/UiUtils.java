/*
 * Stateless static helpers. The Retrofit callbacks use isSuccessful to gate on the HTTP status and
 * showJsonSnackbar to display a message field from a parsed reply. Most other methods build
 * strings or set them on a TextView, and several pass a caller-supplied name to a Kotlin
 * Intrinsics null check. hashPassword and matchesPassword work as a pair around the private
 * pbkdf2.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import retrofit2.Response;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class UiUtils {


    /**
     * This is a linear rescale with no clamping. For example, value 5, oldMin 0, oldScale 2,
     * newMin 10 gives (5 - 0) * 2 + 10 = 20; oldScale is a multiplier, not a range width.
     */
    public static float scaleValue(float value, float oldMin, float oldScale, float newMin) {
        return ((value - oldMin) * oldScale) + newMin;
    }

    public static View inflateView(ViewGroup parent, String message, int layoutId, ViewGroup container, boolean attachToRoot) {
        // message is the name reported if parent is null. With attachToRoot true, inflate returns
        // container rather than the new view.
        Intrinsics.checkNotNullParameter(parent, message);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, container, attachToRoot);
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderWithPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setSubstringText(String source, String message, int begin, int end, String setMessage, TextView textView) {
        // requireNonNull fails with message when source is null. substring includes begin and
        // excludes end, so "abcdef" with 1 and 4 gives "bcd"; indexes out of range throw
        // StringIndexOutOfBoundsException.
        String part = Objects.requireNonNull(source, message).substring(begin, end);
        Intrinsics.checkNotNullExpressionValue(part, setMessage);
        textView.setText(part);
    }

    public static void appendToText(StringBuilder builder, String value, TextView textView) {
        builder.append(value);
        textView.setText(builder.toString());
    }

    /**
     * The returned JsonObject is new on every call and is not tied to the dialog.
     */
    public static JsonObject showProgressDialog(ProgressDialog progressDialog) {
        progressDialog.show();
        return new JsonObject();
    }

    public static void appendPairToText(StringBuilder builder, String value1, String value2, TextView textView) {
        builder.append(value1);
        builder.append(value2);
        textView.setText(builder.toString());
    }

    public static void showJsonSnackbar(JSONObject json, String key, RelativeLayout parent, int duration) throws JSONException {
        // getString throws JSONException on a missing key before any Snackbar is made, and the
        // callbacks pass that on through their rethrow.
        Snackbar.make(parent, json.getString(key), duration).show();
    }

    /**
     * What the preferences keep of a password in its place: "salt:hash", a salted PBKDF2 of it,
     * both in Base64.
     */
    public static String hashPassword(String password) {
        // Each call draws a fresh 16-byte salt, so hashing the same password twice gives different
        // strings. Compare with matchesPassword, not by string equality.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // NO_WRAP keeps both parts on one line, and ':' is outside the Base64 alphabet, so the
        // first colon separates salt from hash.
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /** Whether password is the one whose hashPassword is stored; false when none is stored. */
    public static boolean matchesPassword(String password, String stored) {
        // String.valueOf turns a null stored into "null", which has no colon and yields one part,
        // so the result is false. The limit of 2 splits only at the first colon.
        String[] parts = String.valueOf(stored).split(":", 2);
        // pbkdf2 is rerun with the stored salt, and MessageDigest.isEqual compares the results.
        // Malformed Base64 throws IllegalArgumentException.
        return parts.length == 2 && MessageDigest.isEqual(pbkdf2(password, Base64.decode(parts[0], Base64.NO_WRAP)), Base64.decode(parts[1], Base64.NO_WRAP));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            // 10000 iterations with a 256-bit key length give 32 bytes. Changing either number
            // stops earlier stored hashes from matching.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The two messages are the names Intrinsics reports for a null call or response. Retrofit's
     * isSuccessful is true for codes 200 to 299.
     */
    public static boolean isSuccessful(Call call, String callMessage, Response response, String responseMessage) {
        Intrinsics.checkNotNullParameter(call, callMessage);
        Intrinsics.checkNotNullParameter(response, responseMessage);
        return response.isSuccessful();
    }

    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static String appendSimpleNames(Class clazz, StringBuilder builder, String separator, String suffix) {
        builder.append(clazz.getSimpleName());
        builder.append(separator);
        builder.append(clazz.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String value, int number) {
        return value + number;
    }

    public static String concatTwo(String value1, String value2) {
        return value1 + value2;
    }

    public static String concatThree(String value1, String value2, String value3) {
        return value1 + value2 + value3;
    }

    /**
     * missingMessage and keyMessage only go to Intrinsics.checkNotNullExpressionValue. The lookup
     * uses key alone, and an absent key throws JSONException.
     */
    public static String getJsonString(String missingMessage, String keyMessage, JSONObject json, String key, String resultMessage) throws JSONException {
        Intrinsics.checkNotNullExpressionValue(missingMessage, keyMessage);
        String value = json.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, resultMessage);
        return value;
    }
}
