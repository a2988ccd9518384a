package com.e.BigMatka

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.network.api.ApiClient
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.GameServer

/**
 * What the tests share: the server stand-in on a free loopback port with the app pointed at it,
 * and the steps a user takes on the screens.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: GameServer by lazy {
            GameServer.start(0).also { System.setProperty("base_url", it.baseUrl()) }
        }
        private var lastMobile = 9700000000L

        fun newMobile(): String = (++lastMobile + (System.nanoTime() % 1000) * 100000).toString()
    }

    @Before
    fun startServer() {
        server
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Opens the screen that [from] started last, checking that it is [cls]. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}")
        assertEquals(cls.name, intent.component?.className)
        return open(cls, intent)
    }

    /** Runs the main looper until [done] holds, while the stand-in answers on its own thread. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitForToast(text: String) = waitUntil("toast '$text' (last: ${toast()})") { toast() == text }

    fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun waitForSnackbar(activity: Activity, text: String) =
        waitUntil("snackbar '$text' (last: ${snackbar(activity)})") { snackbar(activity) == text }

    /** Registers a user at the stand-in through the app's client, with [points] in the wallet. */
    fun newUser(points: Int = 0, password: String = "secret1", pin: String = "1234"): String {
        val mobile = newMobile()
        val body = JsonObject()
        body.addProperty("mobile", mobile)
        body.addProperty("password", password)
        body.addProperty("name", "Tester")
        body.addProperty("email", "tester@example.com")
        body.addProperty("security_pin", pin)
        ApiClient.BidApi.userRegistration(body).execute()
        if (points > 0) server.credit(mobile, points, "test credit")
        return mobile
    }

    /** Logs [mobile] in on the login screen; the app stores the user as it does for a real login. */
    fun logIn(mobile: String, password: String = "secret1"): login {
        val screen = open(login::class.java)
        screen.type(R.id.et_username, mobile)
        screen.type(R.id.et_password, password)
        screen.click(R.id.loginbtn)
        waitUntil("login") { shadowOf(screen).peekNextStartedActivity() != null }
        return screen
    }
}
