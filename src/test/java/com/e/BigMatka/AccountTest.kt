/*
 * Tests the account screens end to end against the shared test server through AppTest's helpers.
 * Each test drives the screens by typing, clicking and following started intents, and waits
 * whenever a step depends on a server answer. It then checks both sides: the toast or snackbar the
 * app shows, and what the server and the "MyPrf" preferences now hold. Each test uses mobiles from
 * newMobile or newUser, so tests that share the one server do not see each other's users.
 */
package com.e.BigMatka

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.network.api.ApiClient
import com.goodiebag.pinview.Pinview
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Account: sign up, resend OTP, log in, forgot password, change password, profile, log out. */
class AccountTest : AppTest() {
    /**
     * This is the preferences file the app uses, and mode 0 is MODE_PRIVATE.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0)

    /**
     * Peeking leaves the intent in place, so the check can be repeated, and a later follow still
     * consumes the same intent.
     */
    private fun started(from: Activity) = shadowOf(from).peekNextStartedActivity() != null

    /**
     * These screens start the next one only after the server answers on another thread, so the
     * test polls instead of checking once.
     */
    private fun waitForStart(from: Activity) = waitUntil("a screen started from ${from.javaClass.simpleName}") { started(from) }

    /**
     * Every box is cleared first, so a second call, for example the right code after a wrong one,
     * starts from empty boxes.
     */
    private fun Activity.enterOtp(otp: String) {
        val boxes = findViewById<Pinview>(R.id.pinview).editTextList
        boxes.forEach { it.setText("") }
        otp.forEachIndexed { i, c ->
            if (i == boxes.size - 1) syncFocus()
            boxes[i].setText(c.toString())
        }
        idle()
    }

    /**
     * The rows sit in the navigation view's first header and are clicked directly, without opening
     * the drawer.
     */
    private fun MainActivity.drawerRow(id: Int) {
        findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(id).performClick()
        idle()
    }

    /**
     * All five fields are filled so that the form passes its checks and the OTP screen starts only
     * after the server's answer.
     */
    private fun signUpToOtp(mobile: String): otpscreen {
        val signup = open(Signup::class.java)
        signup.type(R.id.et_name, "Asha Rao")
        signup.type(R.id.et_mail, "asha@example.com")
        signup.type(R.id.et_number, mobile)
        signup.type(R.id.et_password, "asha123")
        signup.type(R.id.et_pin, "4321")
        signup.click(R.id.signup)
        waitForStart(signup)
        return follow(signup, otpscreen::class.java)
    }

    /** Logs in and enters the PIN, then waits for the home screen's games. */
    private fun home(mobile: String): MainActivity {
        // The PIN pressed is newUser's default "1234", so home() works only for users created with
        // that PIN.
        val pin = follow(logIn(mobile), SecurityPin::class.java)
        pin.press("1", "2", "3", "4")
        val main = follow(pin, MainActivity::class.java)
        waitUntil("home games") { (main.findViewById<RecyclerView>(R.id.rcvhome).adapter?.itemCount ?: 0) > 0 }
        return main
    }

    @Test
    fun signUpWithOtpRegistersAndOpensHome() {
        val start = open(login::class.java)
        start.click(R.id.signuptxt)
        val signup = follow(start, Signup::class.java)
        // An empty form stops at the name check. waitForSnackbar also waits for the snackbar to
        // leave, so the next one can show.
        signup.click(R.id.signup)
        waitForSnackbar(signup, "Please enter your name")

        val mobile = newMobile()
        val otp = signUpToOtp(mobile)
        // Before the OTP is confirmed, neither the password nor the PIN appears among the stored
        // preference values.
        assertFalse(prefs().all.values.any { it == "asha123" || it == "4321" })
        // The code typed is the one the server issued for this mobile.
        otp.enterOtp(server.otp(mobile))
        waitForStart(otp)
        follow(otp, MainActivity::class.java)
        val user = server.user(mobile)
        assertEquals("Asha Rao", user["user_name"].asString)
        assertEquals("asha@example.com", user["email"].asString)
        assertEquals("asha123", user["password"].asString)
        assertEquals("4321", user["security_pin"].asString)
        // After confirmation the app stores the server's user_id and the PIN that was typed.
        assertEquals(user["user_id"].asString, prefs().getString("user_id", null))
        assertEquals("4321", prefs().getString("security_pin", null))
    }

    @Test
    fun signUpRefusesAWrongOtpAndARegisteredMobile() {
        // A mobile already registered must stop at the snackbar, without starting the OTP screen.
        val taken = newUser()
        val signup = open(Signup::class.java)
        signup.type(R.id.et_name, "Asha Rao")
        signup.type(R.id.et_number, taken)
        signup.type(R.id.et_password, "asha123")
        signup.type(R.id.et_pin, "4321")
        signup.click(R.id.signup)
        waitForSnackbar(signup, "Mobile number already registered")
        assertFalse(started(signup))

        val mobile = newMobile()
        val otp = signUpToOtp(mobile)
        // Whichever of "0000" and "1111" differs from the issued code is typed, so the code is
        // wrong whatever the server issued.
        otp.enterOtp(if (server.otp(mobile) == "0000") "1111" else "0000")
        assertEquals("Invalid OTP", toast())
        assertFalse(started(otp))
        // No account may exist after a refused OTP.
        assertNull(server.user(mobile))

        // The mobile gets registered elsewhere before the right OTP is typed.
        val body = JsonObject()
        body.addProperty("mobile", mobile)
        body.addProperty("password", "other1")
        // execute() runs synchronously, so the registration is finished before the right OTP is
        // typed.
        ApiClient.BidApi.userRegistration(body).execute()
        otp.enterOtp(server.otp(mobile))
        // The app must report the clash at OTP time, even though the mobile was free when the
        // sign-up began.
        waitForSnackbar(otp, "Mobile number already registered")
        assertFalse(started(otp))
    }

    @Test
    fun resendOtpOnBothOtpScreensGivesAnOtpThatIsAccepted() {
        val mobile = newMobile()
        val otp = signUpToOtp(mobile)
        val resend = otp.findViewById<TextView>(R.id.resendcode)
        // The resend link starts disabled, and moving the main clock 30 seconds enables it and
        // sets its label.
        assertFalse(resend.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(resend.isEnabled)
        assertEquals("Resend", resend.text.toString())
        otp.click(R.id.resendcode)
        // The link turning disabled again shows that the resend was handled. The OTP read next is
        // the latest one the server issued.
        waitUntil("otp resent") { !resend.isEnabled }
        otp.enterOtp(server.otp(mobile))
        waitForStart(otp)
        follow(otp, MainActivity::class.java)

        // The same, now registered, mobile then goes through the forgot-password OTP screen.
        val forgot = open(forgotpassword::class.java)
        forgot.type(R.id.et_forgot, mobile)
        forgot.click(R.id.gobtn)
        waitForStart(forgot)
        val otp2 = follow(forgot, otpforgot::class.java)
        val resend2 = otp2.findViewById<TextView>(R.id.resendcode)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(resend2.isEnabled)
        otp2.click(R.id.resendcode)
        waitUntil("otp resent") { !resend2.isEnabled }
        otp2.enterOtp(server.otp(mobile))
        follow(otp2, changepassword::class.java)
    }

    @Test
    fun logInThroughTheSecurityPinOpensHome() {
        // A PIN other than the default shows that the PIN pressed must match this user's own.
        val mobile = newUser(pin = "5678")
        val screen = open(login::class.java)
        // With the fields empty, the mobile check fails before any request is sent.
        screen.click(R.id.loginbtn)
        assertEquals("Please Enter Mobile Number", toast())
        assertFalse(started(screen))

        val pin = follow(logIn(mobile), SecurityPin::class.java)
        // The login starts the PIN screen with extra "screen" set to "1".
        assertEquals("1", pin.intent.getStringExtra("screen"))
        assertEquals(server.user(mobile)["user_id"].asString, prefs().getString("user_id", null))
        assertEquals(mobile, prefs().getString("mobileno", null))
        // The password must not be stored among the preference values.
        assertFalse(prefs().all.values.contains("secret1"))
        pin.press("5", "6", "7", "8")
        follow(pin, MainActivity::class.java)
    }

    @Test
    fun logInRefusesAShortNumberAWrongPasswordAndAWrongPin() {
        val mobile = newUser()
        val screen = open(login::class.java)
        // Five digits fail the length check, with no request sent.
        screen.type(R.id.et_username, "98765")
        screen.type(R.id.et_password, "secret1")
        screen.click(R.id.loginbtn)
        assertEquals("Please enter a valid phone number", toast())

        screen.type(R.id.et_username, mobile)
        screen.type(R.id.et_password, "wrong12")
        screen.click(R.id.loginbtn)
        waitForToast("Invalid login details")
        assertFalse(started(screen))
        // A refused login leaves no user_id stored.
        assertNull(prefs().getString("user_id", null))

        val pin = follow(logIn(mobile), SecurityPin::class.java)
        pin.press("1", "2", "3", "5")
        // A wrong PIN is refused and the entered code is cleared.
        assertEquals("Invalid security PIN", toast())
        assertEquals("", pin.codeView.code)
        assertFalse(started(pin))
        // Trace: 1, 2, 9 give "129"; Delete leaves "12"; 3 gives "123"; Clear empties it; then 1,
        // 2, 3, 4 give the right "1234".
        pin.press("1", "2", "9", "Delete", "3", "Clear", "1", "2", "3", "4")
        follow(pin, MainActivity::class.java)
    }

    @Test
    fun forgotPasswordSetsANewPasswordThatLogsIn() {
        val mobile = newUser()
        val start = open(login::class.java)
        // v2 is the forgot-password link on the login screen.
        start.click(R.id.v2)
        val forgot = follow(start, forgotpassword::class.java)
        forgot.click(R.id.gobtn)
        assertEquals("Please Enter Mobile Number", toast())

        forgot.type(R.id.et_forgot, mobile)
        forgot.click(R.id.gobtn)
        waitForStart(forgot)
        val otp = follow(forgot, otpforgot::class.java)
        otp.enterOtp(server.otp(mobile))
        val change = follow(otp, changepassword::class.java)
        change.type(R.id.edtpassword, "fresh99")
        change.type(R.id.edtconfirmpassword, "fresh99")
        // submit syncs focus first, because Robolectric reports no focused view unless a test sets
        // one.
        change.submit(R.id.gobtn)
        waitForStart(change)
        follow(change, login::class.java)
        // The success toast is still the latest one after the app returns to the login screen.
        assertEquals("Password changed successfully", toast())
        assertEquals("fresh99", server.user(mobile)["password"].asString)
        follow(logIn(mobile, "fresh99"), SecurityPin::class.java)
    }

    @Test
    fun forgotPasswordRefusesAnUnknownMobileAWrongOtpAndAMismatch() {
        val forgot = open(forgotpassword::class.java)
        forgot.type(R.id.et_forgot, newMobile())
        forgot.click(R.id.gobtn)
        // An unregistered mobile is refused after the server answers, with no screen started.
        waitForToast("Mobile number is not registered")
        assertFalse(started(forgot))

        val mobile = newUser()
        forgot.type(R.id.et_forgot, mobile)
        forgot.click(R.id.gobtn)
        waitForStart(forgot)
        val otp = follow(forgot, otpforgot::class.java)
        otp.enterOtp(if (server.otp(mobile) == "0000") "1111" else "0000")
        assertEquals("Invalid OTP", toast())
        assertFalse(started(otp))

        otp.enterOtp(server.otp(mobile))
        val change = follow(otp, changepassword::class.java)
        change.type(R.id.edtpassword, "fresh99")
        // The two entries differ by one character, and the password on the server stays "secret1".
        change.type(R.id.edtconfirmpassword, "fresh98")
        change.submit(R.id.gobtn)
        assertEquals("Password Not matching", toast())
        assertFalse(started(change))
        assertEquals("secret1", server.user(mobile)["password"].asString)
    }

    @Test
    fun changePasswordInTheAppWorksAtTheNextLogin() {
        val mobile = newUser()
        val main = home(mobile)
        main.drawerRow(R.id.changepasswordll)
        val change = follow(main, changepasswordinapp::class.java)
        change.submit(R.id.gobtn)
        // The expected text includes its trailing space, since the toast text must match exactly.
        assertEquals("Please enter your new password ", toast())

        change.type(R.id.edtoldpassword, "secret1")
        change.type(R.id.edtpassword, "better7")
        change.type(R.id.edtconfirmpassword, "better7")
        change.submit(R.id.gobtn)
        waitForStart(change)
        follow(change, login::class.java)
        assertEquals("better7", server.user(mobile)["password"].asString)
        follow(logIn(mobile, "better7"), SecurityPin::class.java)
    }

    @Test
    fun changePasswordInTheAppRefusesAWrongOldPassword() {
        val mobile = newUser()
        val main = home(mobile)
        main.drawerRow(R.id.changepasswordll)
        val change = follow(main, changepasswordinapp::class.java)
        // "secret2" differs from newUser's default "secret1". The toast is read straight after
        // submit, with no wait for the server.
        change.type(R.id.edtoldpassword, "secret2")
        change.type(R.id.edtpassword, "better7")
        change.type(R.id.edtconfirmpassword, "better7")
        change.submit(R.id.gobtn)
        assertEquals("Old Password Not matching", toast())
        assertFalse(started(change))
        assertEquals("secret1", server.user(mobile)["password"].asString)
    }

    @Test
    fun profileShowsTheUserAndSavesEdits() {
        // A credit of 250 points lets the wallet field be checked against a known value.
        val mobile = newUser(points = 250)
        val main = home(mobile)
        main.drawerRow(R.id.tvmyprofile)
        val profile = follow(main, Profile::class.java)
        waitUntil("profile") { profile.text(R.id.tvname) == "Tester" }
        assertEquals("250", profile.text(R.id.tvwallet))
        assertEquals("tester@example.com", profile.text(R.id.edtemail))
        assertEquals(mobile, profile.text(R.id.edtphone1))
        // The fields stay disabled until edit is tapped.
        assertFalse(profile.findViewById<View>(R.id.edtname).isEnabled)

        profile.click(R.id.edit)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.btnnext).visibility)
        profile.type(R.id.edtname, "")
        // An emptied name is refused with a snackbar before anything is saved.
        profile.click(R.id.btnnext)
        waitForSnackbar(profile, "Please enter your name")

        profile.type(R.id.edtname, "Ravi Kumar")
        profile.type(R.id.edtemail, "ravi@example.com")
        profile.click(R.id.btnnext)
        waitForSnackbar(profile, "Profile updated successfully")
        // After a successful save the save button is hidden again and the fields are disabled.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.btnnext).visibility)
        val user = server.user(mobile)
        assertEquals("Ravi Kumar", user["user_name"].asString)
        assertEquals("ravi@example.com", user["email"].asString)
        // The new name is also written to the preferences, not only to the server.
        assertEquals("Ravi Kumar", prefs().getString("user_name", null))
        assertFalse(profile.findViewById<View>(R.id.edtname).isEnabled)
        // A fresh profile screen must load the saved name back from the server.
        val again = open(Profile::class.java)
        waitUntil("profile again") { again.text(R.id.tvname) == "Ravi Kumar" }
    }

    @Test
    fun profileRefusesABadEmail() {
        val mobile = newUser()
        val main = home(mobile)
        main.drawerRow(R.id.tvmyprofile)
        val profile = follow(main, Profile::class.java)
        waitUntil("profile") { profile.text(R.id.tvname) == "Tester" }
        profile.click(R.id.edit)
        // An address with no dot after the @ is refused, and the server keeps the old email.
        profile.type(R.id.edtemail, "ravi@example")
        profile.click(R.id.btnnext)
        waitForSnackbar(profile, "Please enter a valid email address")
        assertEquals("tester@example.com", server.user(mobile)["email"].asString)
    }

    @Test
    fun logOutAsksFirstThenClearsTheSession() {
        val main = home(newUser())
        main.drawerRow(R.id.logoutll)
        // The logout row first opens a confirmation dialog instead of leaving the home screen.
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        // Choosing no closes the dialog, starts nothing, and keeps the stored user_id.
        ask.findViewById<View>(R.id.no).performClick()
        idle()
        assertFalse(ask.isShowing)
        assertFalse(started(main))
        assertNotNull(prefs().getString("user_id", null))

        main.drawerRow(R.id.logoutll)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.yes).performClick()
        idle()
        follow(main, login::class.java)
        // Confirming clears every preference, starts the login screen, and finishes home.
        assertTrue(prefs().all.isEmpty())
        assertTrue(main.isFinishing)
    }
}
