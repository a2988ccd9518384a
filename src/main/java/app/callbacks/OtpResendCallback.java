package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.e.BigMatka.otpscreen;

import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import org.json.JSONObject;

public final class OtpResendCallback implements k.f_2<g.f.b.r> {
    public final otpscreen otpScreen;

    @Override
    public void b(k.d<g.f.b.r> call, k.a0<g.f.b.r> response) {
        try {
            if (UiUtils.isSuccessfulResponse(call, "call", response, "response")) {
                g.f.b.r body = response.b;
                JSONObject jSONObject = new JSONObject(body.toString());
                if (jSONObject.getString("status").equals("true")) {
                    otpscreen.getProgressDialog(this.otpScreen).dismiss();
                    Set<String> set = this.otpScreen.validOtps;
                    String string = jSONObject.getString("otp");
                    set.add(string);
                    new CountDownTimer(30000, 1000L) {

                        @Override
                        public void onTick(long l) {
                            OtpResendCallback.this.otpScreen.getResendTextView().setEnabled(false);
                            OtpResendCallback.this.otpScreen.getResendTextView().setText(UiUtils.newBuilderWith("Resend OTP in ").append(l / 1000).append(" seconds").toString());
                        }

                        @Override
                        public void onFinish() {
                            OtpResendCallback.this.otpScreen.getResendTextView().setEnabled(true);
                            OtpResendCallback.this.otpScreen.getResendTextView().setText("Resend");
                        }
                    }.start();
                    return;
                }
                otpscreen.getProgressDialog(this.otpScreen).dismiss();
                Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                throw null;
            }
            otpscreen.getProgressDialog(this.otpScreen).dismiss();
            if (response.a.e == 500) {
                otpscreen otpscreen2 = this.otpScreen;
                Toast.makeText(otpscreen2, "Internal server error", 0).show();
                return;
            }
            otpscreen otpscreen3 = this.otpScreen;
            Toast.makeText(otpscreen3, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", 0).show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public OtpResendCallback(otpscreen otpscreen) {
        this.otpScreen = otpscreen;
    }

    @Override
    public void a(k.d<g.f.b.r> call, Throwable t) {
        otpscreen.getProgressDialog(this.otpScreen).dismiss();
        Toast.makeText(this.otpScreen, t.getMessage(), 0).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
