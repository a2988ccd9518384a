/*
 * Checks the home screen and the screens that its drawer and contact buttons open, with a
 * logged-in user against the test server. Most tests go through homeScreen. It logs in, takes the
 * login's started intent off the queue, builds the home screen and waits for the game list. So
 * each test begins with a filled list and only home's own intents to read. Taps are judged by the
 * next started intent or by the screen follow() opens. Server values such as balance, betting
 * status or settings are changed mid-test and shown again after a pull or a pause and resume.
 */
package com.e.BigMatka

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ss.com.bannerslider.Slider
import java.time.Duration

class HomeTest : AppTest() {
    /** Logs a fresh user in and opens the home screen once its games are listed. */
    private fun home(mobile: String = newUser(250)): MainActivity = homeScreen(mobile).get()

    /**
     * Returns the controller rather than the activity, so a test can drive lifecycle steps such as
     * pause and resume.
     */
    private fun homeScreen(mobile: String): ActivityController<MainActivity> {
        // Reading the login's started intent takes it off the queue, so the first intent read
        // through started(home) is one the home screen started.
        shadowOf(logIn(mobile)).nextStartedActivity
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for at least one game row, so callers can read rows at once.
        waitUntil("games") { (screen.get().findViewById<RecyclerView>(R.id.rcvhome).adapter?.itemCount ?: 0) > 0 }
        return screen
    }

    /** The row views of the game list after a layout pass. */
    private fun rows(home: MainActivity): List<View> = rows(home.findViewById<RecyclerView>(R.id.rcvhome))

    /**
     * Joins the ten result cells of a row into one string, dashes included, such as 123-64-567.
     */
    private fun digits(row: View) = listOf(R.id.tvstar, R.id.tvstar1, R.id.tvstar2, R.id.tvstar3, R.id.tvstar4,
        R.id.tvstar5, R.id.tvstar6, R.id.tvstar7, R.id.tvstar8, R.id.tvstar9).joinToString("") { row.text(it) }

    private fun drawer(home: MainActivity): View = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)

    /**
     * Fails through !! when a tap started nothing.
     */
    private fun started(home: MainActivity): Intent = shadowOf(home).nextStartedActivity!!

    @Test
    fun homeShowsGreetingBalanceAndTheGames() {
        val home = home()
        assertEquals("Tester Welcome to Big Matka.", home.text(R.id.titletext))
        assertEquals("Your Wallet Balance is 250 Pts.", home.text(R.id.tvbalance))
        assertEquals("Tester", drawer(home).text(R.id.tvname))
        val rows = rows(home)
        assertEquals(listOf("MORNING DAY", "NOON STAR", "EVENING BAZAR"), rows.map { it.text(R.id.tvtitle) })
        assertEquals("Open: 10:30 AM", rows[0].text(R.id.tvopentime))
        assertEquals("Close: 11:30 AM", rows[0].text(R.id.tvclosetime))
        // Row 0 is closed for the day and row 1 is still running for its close session; the later
        // tests rely on this order.
        assertEquals("Betting is closed for today", rows[0].text(R.id.playnowtext))
        assertEquals("Betting is running for close", rows[1].text(R.id.playnowtext))
    }

    @Test
    fun resultDigitsShowBothResultsOpenOnlyOrX() {
        val rows = rows(home())
        assertEquals("123-64-567", digits(rows[0]))
        // Row 1 has only its open result, so its jodi's second digit shows as * and its close pana
        // as XXX. Row 2 has no result yet.
        assertEquals("380-1*-XXX", digits(rows[1]))
        assertEquals("XXX-XX-XXX", digits(rows[2]))
    }

    @Test
    fun closedGameRowIsRedAndOnlyShakesWhileRunningRowOpensGames() {
        val home = home()
        val rows = rows(home)
        // The play text is red on the closed row and green on the running one.
        assertEquals(home.getColor(R.color.red), rows[0].findViewById<TextView>(R.id.playnowtext).currentTextColor)
        assertEquals(home.getColor(R.color.green), rows[1].findViewById<TextView>(R.id.playnowtext).currentTextColor)
        // The closed row's tap starts nothing; the running row starts the next screen with id 2.
        rows[0].findViewById<View>(R.id.playrelay).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        rows[1].findViewById<View>(R.id.playrelay).performClick()
        assertEquals("2", started(home).getStringExtra("id"))
    }

    @Test
    fun pullToRefreshAndComingBackReloadWithoutDuplicateRows() {
        val mobile = newUser(100)
        val screen = homeScreen(mobile)
        val home = screen.get()
        // The credit is made on the server only; the screen shows it once it reloads.
        server.credit(mobile, 50, "test credit")
        pull(home)
        waitUntil("new balance") { home.text(R.id.tvbalance) == "Your Wallet Balance is 150 Pts." }
        // Reloading keeps exactly three game rows instead of appending a second copy.
        assertEquals(3, rows(home).size)
        server.credit(mobile, 25, "test credit")
        // A pause and resume reloads the same way the pull did: 150 + 25 = 175.
        screen.pause().resume()
        waitUntil("balance on resume") { home.text(R.id.tvbalance) == "Your Wallet Balance is 175 Pts." }
        assertEquals(3, rows(home).size)
    }

    @Test
    fun bettingStatusZeroHidesBettingEntriesAndAnyOtherValueShowsThem() {
        val mobile = newUser(100)
        // Set before the screen opens, so the first load already hides the entries.
        server.user(mobile).addProperty("betting_status", "0")
        val home = home(mobile)
        val entries = listOf(home.findViewById(R.id.addfnundsbtn), home.findViewById(R.id.btnstarline),
            home.findViewById<View>(R.id.tvbalance), drawer(home).findViewById(R.id.walletll),
            drawer(home).findViewById(R.id.bidhistoryll), drawer(home).findViewById<View>(R.id.imgHistory))
        // All six entries are hidden: the add funds and starline buttons, the balance, and the
        // drawer's wallet, bid history and history icon.
        assertTrue(entries.all { it.visibility == View.GONE })
        val row = rows(home)[1]
        // The running row hides its play text, and its tap starts nothing.
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.playnowtext).visibility)
        row.findViewById<View>(R.id.playrelay).performClick()
        assertNull(shadowOf(home).nextStartedActivity)

        // 2 is not 0, so after a pull every entry is visible again.
        server.user(mobile).addProperty("betting_status", "2")
        pull(home)
        waitUntil("entries shown") { entries.all { it.visibility == View.VISIBLE } }
    }

    @Test
    fun maintenanceOpensMaintenanceScreenWithItsMessage() {
        // The old value is kept so that finally can put it back whether or not the assertions
        // pass.
        val old = server.settings().get("maintainence_msg_status")
        server.settings().addProperty("maintainence_msg_status", "1")
        try {
            val home = home()
            // Home finishes itself and hands over to the maintenance screen.
            assertTrue(home.isFinishing)
            val screen = follow(home, maintenancescreen::class.java)
            assertEquals("The app is under maintenance. Please come back later.", screen.text(R.id.tvmessage))
        } finally {
            server.settings().add("maintainence_msg_status", old)
        }
    }

    @Test
    fun blockedAccountGoesBackToLogin() {
        val mobile = newUser()
        shadowOf(logIn(mobile)).nextStartedActivity
        // 0 marks the account blocked. It is set after login, so the home screen's own load is
        // what finds it.
        server.user(mobile).addProperty("account_block_status", "0")
        val home = open(MainActivity::class.java)
        waitUntil("back to login") { home.isFinishing }
        assertEquals(login::class.java.name, started(home).component!!.className)
        // Going back to login also clears the saved user id.
        assertNull(home.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null))
    }

    @Test
    fun bannerShowsTheSliderImagesOneAtATime() {
        val home = home()
        // The home screen holds the three slide URLs built on the server's base URL.
        assertEquals((1..3).map { server.baseUrl() + "img/slide$it.png" }, home.imageList)
        val slider = home.findViewById<Slider>(R.id.banner_slider)
        // Only the first slide is visible, and its image load is awaited next.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0 until slider.childCount).map { slider.getChildAt(it).visibility })
        waitUntil("the shown slide's image") { (slider.getChildAt(0) as ImageView).drawable != null }
    }

    @Test
    fun withoutNetworkHomeSaysNoInternetConnection() {
        offline()
        val home = open(MainActivity::class.java)
        // A snackbar and a toast both carry the message, and the game list stays empty.
        assertEquals("No Internet Connection", snackbar(home))
        assertEquals("No Internet Connection", toast())
        assertEquals(0, home.findViewById<RecyclerView>(R.id.rcvhome).adapter?.itemCount ?: 0)
        // With no home data yet there is no app link: rating opens nothing, where a device finds no app for it.
        shadowOf(home.application).checkActivities(true)
        // The head of the started-intent queue must be the same object after the tap.
        val before = shadowOf(home).peekNextStartedActivity()
        drawer(home).findViewById<View>(R.id.ratell).performClick()
        assertSame(before, shadowOf(home).peekNextStartedActivity())
    }

    @Test
    fun contactActionsShareRateCallAndWhatsApp() {
        val home = home()
        // The call and message buttons build a tel: link and a web link on the same configured
        // number.
        home.click(R.id.lvcallme)
        assertEquals("tel:9000000000", started(home).data.toString())
        home.click(R.id.lvwhatsapp)
        assertEquals("https://api.whatsapp.com/send?phone=9000000000", started(home).data.toString())
        drawer(home).findViewById<View>(R.id.sharell).performClick()
        // Share sends the settings' share_msg as the shared text.
        val share = started(home)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(server.settings().get("share_msg").asString, share.getStringExtra(Intent.EXTRA_TEXT))
        // Rate views the app link that came with the loaded home data.
        drawer(home).findViewById<View>(R.id.ratell).performClick()
        val rate = started(home)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("http://example.com/app", rate.data.toString())
    }

    @Test
    fun drawerOpensAndEachRowOpensItsScreen() {
        val home = home()
        home.click(R.id.drawer)
        val layout = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Lets the drawer's slide-in run for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layout.computeScroll() // the frame that ends the slide-in
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(layout.isDrawerOpen(home.findViewById<View>(R.id.nav_view)))
        // Maps each drawer row to the screen its tap must start; each intent is taken off the
        // queue before the next tap.
        val screens = mapOf(R.id.tvmyprofile to Profile::class.java, R.id.walletll to Wallet::class.java,
            R.id.winhistoryll to WinningHistory::class.java, R.id.bidhistoryll to Bidhistory::class.java,
            R.id.gameratesll to Gamerates::class.java, R.id.howtoplayll to howtoplay::class.java,
            R.id.lvcontactus to contactus::class.java, R.id.changepasswordll to changepasswordinapp::class.java)
        for ((row, screen) in screens) {
            drawer(home).findViewById<View>(row).performClick()
            assertEquals(screen.name, started(home).component!!.className)
        }
        // The history icon opens the wallet history screen.
        drawer(home).findViewById<View>(R.id.imgHistory).performClick()
        follow(home, Wallethistory::class.java)
    }

    @Test
    fun gameRatesShowsEveryRate() {
        val home = home()
        drawer(home).findViewById<View>(R.id.gameratesll).performClick()
        val rates = follow(home, Gamerates::class.java)
        waitUntil("rates") { rates.text(R.id.tvsinglevalue).isNotEmpty() }
        // Rates come in bid type order, single digit to full sangam, each from 10 points up. For
        // example, 10 - 95 matches the 95 points a 10 point single digit win pays in BidTest.
        assertEquals(listOf("10 - 95", "10 - 950", "10 - 1500", "10 - 3000", "10 - 7000", "10 - 10000", "10 - 100000"),
            listOf(R.id.tvsinglevalue, R.id.tvjodivalue, R.id.tvsinglepana, R.id.tvdoublevalue, R.id.tvtriplepana,
                R.id.tvhalfsangam, R.id.tvfullsangam).map { rates.text(it) })
    }

    @Test
    fun howToPlayShowsTheTextAndItsButtonOpensTheVideo() {
        val home = home()
        drawer(home).findViewById<View>(R.id.howtoplayll).performClick()
        val screen = follow(home, howtoplay::class.java)
        // Waits for the button's text before reading the page loaded into the web view.
        waitUntil("video link") { screen.text(R.id.btnlink) == "Watch it on Youtube" }
        val page = shadowOf(screen.webView).lastLoadDataWithBaseURL
        assertTrue(page.data.startsWith("<h3>How to play</h3>"))
        // The button opens the video link as a view intent.
        screen.click(R.id.btnlink)
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("http://example.com/video/how-to-play", video.data.toString())
    }

    @Test
    fun contactUsShowsTheContactDetails() {
        val home = home()
        drawer(home).findViewById<View>(R.id.lvcontactus).performClick()
        val screen = follow(home, contactus::class.java)
        waitUntil("details") { screen.text(R.id.tvemail).isNotEmpty() }
        // The mobile and second number fields show the same configured value.
        assertEquals(listOf("9000000000", "9000000000", "support@example.com"),
            listOf(R.id.tvmobile, R.id.tvwhatsapp, R.id.tvemail).map { screen.text(it) })
        // Tapping the mobile number dials it.
        screen.click(R.id.tvmobile)
        assertEquals("tel:9000000000", shadowOf(screen).nextStartedActivity.data.toString())
    }

    @Test
    fun chartIconOpensTheGamesChart() {
        val home = home()
        // Row 1's calendar icon opens a web view on that game's chart page.
        rows(home)[1].findViewById<View>(R.id.tvcalender).performClick()
        val chart = follow(home, webview::class.java)
        assertEquals("http://example.com/chart/noon-star.html", shadowOf(chart.webView).lastLoadedUrl)
    }
}
