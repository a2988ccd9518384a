package com.e.BigMatka

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.network.api.ApiClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.GameServer
import java.time.Duration
import java.time.LocalDate

/**
 * What the tests share: the server stand-in on a free loopback port with the app pointed at it,
 * and the steps a user takes on the screens.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Started once for the whole run, lazily, so the first test pays for it; port 0 lets the
     * system pick a free port, and base_url is set before any screen or client reads it.
     */
    companion object {
        val server: GameServer by lazy {
            GameServer.start(0).also { System.setProperty("base_url", it.baseUrl()) }
        }
        /**
         * Counter for newMobile: each call adds 1.
         */
        private var lastMobile = 9700000000L

        /**
         * The counter makes numbers distinct within a run as long as there are fewer than 100000
         * calls; the nanoTime part, 0 to 999 steps of 100000, varies them between runs. Example:
         * 9700000001 + 42*100000 = 9704200001.
         */
        fun newMobile(): String = (++lastMobile + (System.nanoTime() % 1000) * 100000).toString()
    }

    @Before
    fun startServer() {
        // Touching the lazy value starts the server before the first screen is built.
        server
        // Material's SnackbarManager outlives each test's app, so a snackbar that a test left
        // showing could hold back the next test's snackbars: its records are cleared.
        val snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        // Reflection: these members are private, so the layout may change with the Material
        // version.
        val manager = snackbars.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        listOf("currentSnackbar", "nextSnackbar").forEach { snackbars.getDeclaredField(it).apply { isAccessible = true }.set(manager, null) }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Opens the screen that [from] started last, checking that it is [cls]. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Takes the intent off the queue, so a second follow sees the next one.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}")
        assertEquals(cls.name, intent.component?.className)
        return open(cls, intent)
    }

    /** Runs the main looper until [done] holds, while the stand-in answers on its own thread. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Ten seconds, checked after each idle pass; the sleep gives the server thread time to
        // answer.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Robolectric's currentFocus is only what a test sets: hand it the view that has focus, as on a device. */
    fun Activity.syncFocus() = shadowOf(this).setCurrentFocus(window.decorView.findFocus())

    /** Presses [id] with the focus where a device has it. */
    fun Activity.submit(id: Int) {
        syncFocus()
        click(id)
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Lays [view] out as a screen would before the user sees it. */
    fun layOut(view: View) {
        // 5000 px tall so every row of a short list gets a holder; a row beyond that has none, and
        // rows' !! throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 5000)
    }

    /** The row views of [list] after a layout pass. */
    fun rows(list: RecyclerView): List<View> {
        layOut(list)
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The text of view [id] in each row of [list]. */
    fun texts(list: RecyclerView, id: Int): List<String> = rows(list).map { it.text(id) }

    /** Binds each row of [adapter] in turn into one holder, as a scrolled list reuses it, and returns its view. */
    fun <H : RecyclerView.ViewHolder> rebound(adapter: RecyclerView.Adapter<H>): View {
        // View type 0 for every row: the adapter is taken to have one row layout.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        (0 until adapter.itemCount).forEach { adapter.onBindViewHolder(holder, it) }
        return holder.itemView
    }

    /** Pulls [screen]'s list down, as the swipe gesture ends in the layout's refresh listener. */
    fun pull(screen: Activity) {
        // mListener is private; calling onRefresh directly skips the gesture, so isRefreshing is
        // whatever the screen's own handler leaves.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(screen.findViewById(R.id.swipeToRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun refreshing(screen: Activity) = screen.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing

    private val connectivity get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    private var network: NetworkInfo? = null

    /** Takes the device's network away; [online] gives it back. */
    fun offline() {
        // Saved so online restores it; online without a prior offline sets no network.
        network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    fun online() = shadowOf(connectivity).setActiveNetworkInfo(network)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitForToast(text: String) = waitUntil("toast '$text' (last: ${toast()})") { toast() == text }

    fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Waits for [text] in a snackbar, then until it has gone. The clock moves on meanwhile, so that
     * a snackbar still shown can time out and make way for the next, as it does on a device.
     * Material holds a snackbar queued behind a shown one only weakly, and a collection can drop it:
     * a test waits for each snackbar to go before it causes the next.
     */
    fun waitForSnackbar(activity: Activity, text: String) {
        waitUntil("snackbar '$text' (last: ${snackbar(activity)})") {
            // Moves the clock 50 ms a pass, so the snackbar's delayed show can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); snackbar(activity) == text
        }
        // 500 ms steps let the shown snackbar's display time run out.
        waitUntil("snackbar gone") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); snackbar(activity) == null }
    }

    fun balance(mobile: String) = server.user(mobile)["wallet_balance"].asInt

    /** Registers a user at the stand-in through the app's client, with [points] in the wallet. */
    fun newUser(points: Int = 0, password: String = "secret1", pin: String = "1234"): String {
        val mobile = newMobile()
        val body = JsonObject()
        body.addProperty("mobile", mobile)
        body.addProperty("password", password)
        body.addProperty("name", "Tester")
        body.addProperty("email", "tester@example.com")
        body.addProperty("security_pin", pin)
        // Runs on the test thread and blocks until the server answers; the answer is not checked.
        ApiClient.BidApi.userRegistration(body).execute()
        // Zero or negative points leave the wallet as registration left it.
        if (points > 0) server.credit(mobile, points, "test credit")
        return mobile
    }

    /** Logs [mobile] in on the login screen; the app stores the user as it does for a real login. */
    fun logIn(mobile: String, password: String = "secret1"): login {
        val screen = open(login::class.java)
        screen.type(R.id.et_username, mobile)
        screen.type(R.id.et_password, password)
        screen.click(R.id.loginbtn)
        // Only peeks: the started screen stays queued, and enter takes it off.
        waitUntil("login") { shadowOf(screen).peekNextStartedActivity() != null }
        return screen
    }

    /** Logs [mobile] in and takes the screen the login started, so the next started screen is the test's. */
    fun enter(mobile: String): Intent = shadowOf(logIn(mobile)).nextStartedActivity

    /**
     * Each key must be a button label on the keypad; first throws if none matches.
     */
    fun SecurityPin.press(vararg keys: String) = keys.forEach { key ->
        val keypad = findViewById<GridLayout>(R.id.keypad)
        (0 until keypad.childCount).map { keypad.getChildAt(it) as Button }.first { it.text == key }.performClick()
        idle()
    }

    /** Taps bid type [position] and returns the intent it started once the server allowed it. */
    fun pick(games: Games, position: Int): Intent {
        val list = games.findViewById<ListView>(R.id.lvtypes)
        list.performItemClick(list, position, position.toLong())
        waitUntil("bid form") { shadowOf(games).peekNextStartedActivity() != null }
        return shadowOf(games).nextStartedActivity
    }

    /** The rows of a bid form as digits/points. */
    fun digits(form: Activity) = rows(form.findViewById(R.id.rvadd)).map { it.text(R.id.tvdigits) + "/" + it.text(R.id.tvpoints) }

    fun remove(form: Activity, row: Int) = rows(form.findViewById(R.id.rvadd))[row].findViewById<View>(R.id.closebid).performClick()

    /** Submits a bid form, confirms, and waits for the server's answer. */
    fun submitBids(form: Activity) {
        // A changed snackbar counts as an answer, so one left from before must not.
        val before = snackbar(form)
        form.click(R.id.btnsubmit)
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.btnconfirm).performClick()
        assertFalse(confirm.isShowing)
        waitUntil("bid answer") {
            // Success shows a new dialog; a refusal shows a snackbar instead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); ShadowDialog.getLatestDialog() !== confirm || snackbar(form) != before
        }
    }

    fun successShown() = ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.playagainbtn) != null }

    /** Places bids through the app's client on game [gameId]: [rows] are digits, close digits, points. */
    fun bid(mobile: String, gameId: String, pana: String, date: LocalDate, vararg rows: Triple<String, String, String>) {
        val result = JsonArray()
        rows.forEach { (d, c, p) -> result.add(JsonObject().apply { addProperty("session", "Open"); addProperty("digits", d); addProperty("closedigits", c); addProperty("points", p) }) }
        val bid = JsonObject().apply {
            addProperty("user_id", server.user(mobile)["user_id"].asString); addProperty("gameid", gameId); addProperty("pana", pana)
            addProperty("bid_date", date.toString()); addProperty("session", "Open"); add("result", result)
        }
        val body = JsonObject().apply { addProperty("app_key", "k"); add("new_result", bid) }
        // Games with game_status go to the main bid call, others to the starline one.
        val call = if (server.game(gameId)!!.has("game_status")) ApiClient.BidApi.submitBid(body) else ApiClient.BidApi.starlineSubmitBid(body)
        val answer = call.execute().body()!!
        // status is compared as the string "true".
        assertEquals(answer.toString(), "true", answer["status"].asString)
    }

    /** Opens the date dialog of [field], picks [date] and confirms it. */
    fun pickDate(screen: Activity, field: Int, date: LocalDate) {
        screen.click(field)
        val dialog = ShadowDialog.getLatestDialog()
        // DatePicker months run 0 to 11, LocalDate's 1 to 12.
        dialog.findViewById<DatePicker>(R.id.datePicker1).updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.findViewById<View>(R.id.btndatepicker).performClick()
        assertFalse(dialog.isShowing)
    }

    /** Picks both dates of a history screen and asks for the list. */
    fun showDates(screen: Activity, from: LocalDate, to: LocalDate) {
        pickDate(screen, R.id.edtdob, from)
        pickDate(screen, R.id.edtdob1, to)
        screen.click(R.id.btnnext)
    }
}
