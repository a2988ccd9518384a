/*
 * Drives the betting screens end to end against the test server. The path runs from the game list
 * to a game's bid types, then into a bid form whose wallet figure drops as bids are added and
 * rises as they are removed, then through submission and on to the bid and win history screens.
 * Each test creates a user with a known balance and opens screens through the shared helpers. It
 * then checks both what the screen shows and the balance the server holds afterwards. The private
 * helpers need an order: a user must be entered before games() or form() open screens, and a form
 * is only handed out once its wallet has loaded.
 */
package com.e.BigMatka

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BidHistoryAdapter
import app.adapter.StarlineBidHistoryAdapter
import app.game.model.BidHistoryModel
import app.game.model.StarlineBidHistoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class BidTest : AppTest() {
    /**
     * The seven bid type names in list order. Index i is the row pick(screen, i) opens, and it is
     * sent as gametype i + 1. So index 1 is Jodi Digit, 5 is Half Sangam and 6 is Full Sangam,
     * which the form(…, 1), form(…, 5) and form(…, 6) calls below rely on.
     */
    private val types = listOf("Single Digit", "Jodi Digit", "Single Pana", "Double Pana", "Triple Pana", "Half Sangam", "Full Sangam")

    /** The bid types of [gameId], opened as the home screen opens them. */
    private fun games(gameId: String = "3"): Games =
        open(Games::class.java, Intent().putExtra("title", server.game(gameId)["game_name"].asString).putExtra("id", gameId))

    /** A logged-in user's bid form of bid type [type] on [gameId], its wallet loaded. */
    private fun form(mobile: String, type: Int = 0, gameId: String = "3"): Game_bid {
        // The user is entered before any screen opens, so the screens that follow load this user's
        // data.
        enter(mobile)
        return form(games(gameId), type)
    }

    /**
     * Opens the form for the type at index [type] in an already opened list, so several forms can
     * share one login and one games screen, as the digit-rule tests do.
     */
    private fun form(games: Games, type: Int): Game_bid {
        val form = open(Game_bid::class.java, pick(games, type))
        // Waits for the wallet figure because the form checks each new bid against it; adding a
        // bid earlier would race the balance load.
        waitUntil("wallet") { form.text(R.id.tvwallet).isNotEmpty() }
        return form
    }

    /**
     * Fills digits, then close digits, then points, then presses add. The close field is always
     * written, empty by default, so a value from an earlier call does not carry over.
     */
    private fun Game_bid.add(digits: String, points: String, close: String = "") {
        type(R.id.edtdigits, digits)
        type(R.id.edtclosedigits, close)
        type(R.id.edtpoints, points)
        click(R.id.btnadd)
    }

    @Test
    fun runningGameOpensItsBidTypesAndEachTypeItsForm() {
        enter(newUser())
        val home = open(MainActivity::class.java)
        // Waits for exactly three rows, the games the test server lists.
        waitUntil("games") { (home.findViewById<RecyclerView>(R.id.rcvhome).adapter?.itemCount ?: 0) == 3 }
        val games = rows(home.findViewById(R.id.rcvhome))
        // Row 0 is a closed game: tapping it starts nothing and only sets an animation on its
        // button.
        games[0].findViewById<View>(R.id.playrelay).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        assertNotNull(games[0].findViewById<View>(R.id.playrelay).animation)
        // Row 2 is running, so its tap opens the bid type list titled with the game's name.
        games[2].findViewById<View>(R.id.playrelay).performClick()
        val screen = follow(home, Games::class.java)
        assertEquals("EVENING BAZAR", screen.text(R.id.tvtitle))
        // Every type hands the form the same title and game id, a gametype one above its index,
        // its name as pana, and gamestatus 1. For example, index 2 gives gametype 3 and pana
        // Single Pana.
        types.indices.forEach {
            val intent = pick(screen, it)
            assertEquals(Game_bid::class.java.name, intent.component!!.className)
            assertEquals(listOf("EVENING BAZAR", "3", "${it + 1}", types[it], "1"),
                listOf("title", "id", "gametype", "pana", "gamestatus").map { k -> intent.getStringExtra(k) })
        }
        val game = server.game("3")
        val old = game["msg_status"]
        // With msg_status at 0 the same list refuses to open a form and shows the closed message.
        // The old value is put back in finally, so the change does not outlive the test even when
        // an assertion fails.
        try {
            game.addProperty("msg_status", 0)
            screen.findViewById<ListView>(R.id.lvtypes).performItemClick(null, 0, 0)
            waitForSnackbar(screen, "Betting is closed for today")
            assertNull(shadowOf(screen).nextStartedActivity)
        } finally {
            game.add("msg_status", old)
        }
    }

    @Test
    fun bidsAreAddedRemovedAndSubmitted() {
        val mobile = newUser(500)
        val form = form(mobile)
        assertEquals("Single Digit", form.text(R.id.tvtitle))
        assertEquals("500", form.text(R.id.tvwallet))
        // Pressing add on an empty form is refused before any row is added.
        form.click(R.id.btnadd)
        waitForSnackbar(form, "Enter digits")
        form.add("5", "100")
        form.add("7", "50")
        form.add("3", "20")
        // Rows read digits/points in the order added, and the wallet shows 500 - 100 - 50 - 20 =
        // 330.
        assertEquals(listOf("5/100", "7/50", "3/20"), digits(form))
        assertEquals("330", form.text(R.id.tvwallet))
        // Removing row 1 (7/50) gives its 50 back: 330 + 50 = 380.
        remove(form, 1)
        assertEquals(listOf("5/100", "3/20"), digits(form))
        assertEquals("380", form.text(R.id.tvwallet))
        // After the submit the server holds 500 - 120 = 380, the same as the form's figure, and
        // the form's list is emptied.
        submitBids(form)
        assertTrue(successShown())
        assertEquals(380, balance(mobile))
        assertEquals(emptyList<String>(), digits(form))
    }

    @Test
    fun checksComeInOrderOnBothFormPaths() {
        // Index 5 is Half Sangam: its open field rejects 12, and its close field rejects 12 but
        // takes 128.
        val sangam = form(newUser(500), 5)
        // Each Triple is (digits, close digits, points) and is passed to add as digits, points,
        // close. The messages show the checks run digits, close digits, points, points range, then
        // wallet, each only once the earlier ones pass. 99999999999 is past the Int range yet
        // still gets the range message.
        listOf(Triple("", "", "") to "Enter digits", Triple("12", "", "") to "Please enter valid digits",
            Triple("5", "", "") to "Enter close digits", Triple("5", "12", "") to "Please enter valid close digits",
            Triple("5", "128", "") to "Enter points", Triple("5", "128", "5") to "Minimum bid points 10 and Maximum bid points 10000",
            Triple("5", "128", "99999999999") to "Minimum bid points 10 and Maximum bid points 10000",
            Triple("5", "128", "600") to "Wallet points doesn't has sufficient points.").forEach { (input, message) ->
            sangam.add(input.first, input.third, input.second)
            waitForSnackbar(sangam, message)
        }
        // None of the refused attempts left a row behind.
        assertEquals(emptyList<String>(), digits(sangam))
        sangam.add("5", "100", "128")
        // The accepted bid shows as Open 5/100, with its close pana on a line of its own.
        assertEquals(listOf("Open 5/100"), digits(sangam))
        assertEquals("Close 128", rows(sangam.findViewById(R.id.rvadd))[0].text(R.id.tvclosedigits))

        // Jodi has no close field among its checks: a single digit is invalid, and 501 exceeds the
        // 500 wallet while 500 itself is taken, leaving 0.
        val jodi = form(newUser(500), 1)
        listOf(Pair("5", "100") to "Please enter valid digits", Pair("05", "") to "Enter points",
            Pair("05", "10001") to "Minimum bid points 10 and Maximum bid points 10000",
            Pair("05", "99999999999") to "Minimum bid points 10 and Maximum bid points 10000",
            Pair("05", "501") to "Wallet points doesn't has sufficient points.").forEach { (input, message) ->
            jodi.add(input.first, input.second)
            waitForSnackbar(jodi, message)
        }
        jodi.add("05", "500")
        assertEquals("0", jodi.text(R.id.tvwallet))
    }

    @Test
    fun eachBidTypeTakesOnlyItsOwnDigits() {
        enter(newUser(500))
        val games = games()
        // Each pair is (accepted, refused) for a type index: Jodi takes 09 not 9, Single Pana 290
        // not 229, Double Pana 100 not 190, and Triple Pana 000 not 100. Each type gets a fresh
        // form on the same login, and nothing is submitted, so each starts at 500.
        listOf(1 to ("09" to "9"), 2 to ("290" to "229"), 3 to ("100" to "190"), 4 to ("000" to "100")).forEach { (type, digits) ->
            val form = form(games, type)
            form.add(digits.second, "10")
            waitForSnackbar(form, "Please enter valid digits")
            form.add(digits.first, "10")
            assertEquals(listOf(digits.first + "/10"), digits(form))
        }
    }

    @Test
    fun sameDigitsReplaceTheirRowAndTheTotalFollowsReplaceAndRemove() {
        val form = form(newUser(500))
        form.add("5", "100")
        form.add("7", "50")
        // Digits equal to an existing row replace that row in place instead of adding one: 5/100
        // becomes 5/200, and the wallet is 500 - 200 - 50 = 250.
        form.add("5", "200")
        assertEquals(listOf("5/200", "7/50"), digits(form))
        assertEquals("250", form.text(R.id.tvwallet))
        // Removing 5/200 returns its 200, giving 450.
        remove(form, 0)
        assertEquals("450", form.text(R.id.tvwallet))
        // A new bid goes to the end, and 450 is exactly the wallet left, so it is accepted and
        // leaves 0.
        form.add("1", "450")
        assertEquals(listOf("7/50", "1/450"), digits(form))
        assertEquals("0", form.text(R.id.tvwallet))
    }

    @Test
    fun aBidReplacesOnlyTheRowOfItsOwnDigitsAndItsOldPointsAreFreed() {
        enter(newUser(500))
        val games = games()
        val single = form(games, 0)
        single.add("5", "300")
        // The second bid on 5 was accepted although 300 + 400 = 700 exceeds 500, so the check
        // counts the replaced row's 300 as freed: 500 - 400 = 100.
        single.add("5", "400")
        assertEquals(listOf("5/400"), digits(single))
        assertEquals("100", single.text(R.id.tvwallet))
        val sangam = form(games, 6)
        // Full Sangam again starts at 500, since the single digit bids were never submitted.
        sangam.add("128", "300", "550")
        sangam.add("137", "100", "128")
        // Only the row whose open pana is 128 is replaced. The 137 row stays even though its close
        // pana is 128, which gives 500 - 400 - 100 = 0.
        sangam.add("128", "400", "550")
        assertEquals(listOf("Open 128/400", "Open 137/100"), digits(sangam))
        assertEquals("0", sangam.text(R.id.tvwallet))
    }

    @Test
    fun aReusedHistoryRowShowsNothingOfTheBidBoundBefore() {
        val context = RuntimeEnvironment.getApplication()
        val bids = arrayListOf(BidHistoryModel("G", "Half Sangam", "Open", "5", "128", "10", "TX1", "d"),
            BidHistoryModel("G", "Single Pana", "", "128", "550", "10", "TX2", "d"),
            BidHistoryModel("G", "Single Digit", "", "5", "", "10", "TX3", "d"))
        // The row must hide the session and second id views and show an empty id, keeping nothing
        // of the first bid's Open session or TX1.
        val row = rebound(BidHistoryAdapter(context, bids))
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.tvsession, R.id.tvtxid1).map { row.findViewById<View>(it).visibility })
        assertEquals("", row.text(R.id.tvtxid))
        // The starline adapter gets the same bids minus the Half Sangam one, copied field by
        // field, and must likewise show an empty transaction id.
        val starline = bids.drop(1).map { StarlineBidHistoryModel(it.gameName, it.pana, it.session, it.digits, it.closeDigits, it.points, it.bidTxId, it.bidDate) }
        assertEquals("", rebound(StarlineBidHistoryAdapter(context, ArrayList(starline))).text(R.id.tvtxid))
    }

    @Test
    fun pullingToRefreshHistoryWithoutNetworkStopsTheSpinner() {
        val mobile = newUser(500)
        // One bid is placed directly, so the bid list has a row to lose.
        bid(mobile, "3", "Single Digit", LocalDate.now(), Triple("5", "", "10"))
        logIn(mobile)
        val screens = listOf(open(Bidhistory::class.java), open(WinningHistory::class.java),
            open(starlinebidhistory::class.java), open(starlinewinhistory::class.java))
        waitUntil("bids") { rows(screens[0].findViewById(R.id.rvfundhistory)).size == 1 }
        // From here on network calls fail; each of the four history screens must end its refresh
        // spinner rather than leave it running.
        offline()
        for (screen in screens) {
            pull(screen)
            assertFalse(screen.javaClass.simpleName, refreshing(screen))
        }
        // The failed refresh also empties the bid list that held one row.
        assertEquals(0, rows(screens[0].findViewById(R.id.rvfundhistory)).size)
    }

    @Test
    fun nextBidAfterASubmitIsCheckedAgainstTheNewBalanceAndTheServerRefusesMore() {
        val mobile = newUser(500)
        // Both forms are opened before any submit, so both start from the 500 wallet.
        val first = form(mobile)
        val second = form(mobile)
        first.add("5", "300")
        submitBids(first)
        assertTrue(successShown())
        waitForSnackbar(first, "Bid placed successfully")
        // The first form now checks against the new balance of 200: 250 is refused and 200 is
        // accepted, leaving 0.
        first.add("6", "250")
        waitForSnackbar(first, "Wallet points doesn't has sufficient points.")
        first.add("6", "200")
        assertEquals("0", first.text(R.id.tvwallet))

        // The second form still shows 500 and lets 300 through. The server refuses it and leaves
        // the balance at 200, and the row stays for another try.
        second.add("8", "300")
        submitBids(second)
        waitForSnackbar(second, "Insufficient wallet balance")
        assertEquals(200, balance(mobile))
        assertEquals(listOf("8/300"), digits(second))
    }

    @Test
    fun closeOnlyGameTakesSangamBidsWithCloseDigitsInTheCloseSession() {
        val mobile = newUser(500)
        // Game 2 takes only close bids, so the open session choice is disabled.
        val form = form(mobile, 6, "2")
        assertFalse(form.findViewById<View>(R.id.radioopen).isEnabled)
        form.add("128", "100", "550")
        form.add("137", "50", "669")
        form.add("146", "30", "778")
        // 500 - 100 - 50 - 30 = 320; removing row 2 returns 30, giving 350.
        assertEquals("320", form.text(R.id.tvwallet))
        remove(form, 2)
        assertEquals(listOf("Open 128/100", "Open 137/50"), digits(form))
        assertEquals("350", form.text(R.id.tvwallet))
        submitBids(form)
        assertTrue(successShown())
        assertEquals(350, balance(mobile))
        // History lists the newest bid first, so row 0 is the 137/669 bid, saved with session
        // Close.
        val history = open(Bidhistory::class.java)
        waitUntil("bids") { rows(history.findViewById(R.id.rvfundhistory)).size == 2 }
        val row = rows(history.findViewById(R.id.rvfundhistory))[0]
        assertEquals(listOf("Open Paana: 137", "Close Paana: 669", "Session: Close"),
            listOf(R.id.tvdigit, R.id.tvclosedigit, R.id.tvsession).map { row.text(it) })
    }

    @Test
    fun bidHistoryListsTheBidsBetweenThePickedDates() {
        val mobile = newUser(1000)
        val today = LocalDate.now()
        // Two bids today and one three days back, all on game 3, spending 90 of the 1000.
        bid(mobile, "3", "Single Digit", today, Triple("5", "", "20"), Triple("6", "", "30"))
        bid(mobile, "3", "Half Sangam", today.minusDays(3), Triple("4", "128", "40"))
        enter(mobile)
        val screen = open(Bidhistory::class.java)
        // The screen opens on today's bids only, newest first: 6 then 5.
        waitUntil("bids") { rows(screen.findViewById(R.id.rvfundhistory)).size == 2 }
        val shown = rows(screen.findViewById(R.id.rvfundhistory))
        assertEquals(listOf("Digit: 6", "Digit: 5"), shown.map { it.text(R.id.tvdigit) })
        assertEquals("EVENING BAZAR (Single Digit)", shown[0].text(R.id.tvnumber))
        assertEquals("30PTS.", shown[0].text(R.id.tvamount))

        // The range from five to two days back holds only the Half Sangam bid, whose close pana
        // shows as Paana.
        showDates(screen, today.minusDays(5), today.minusDays(2))
        waitUntil("old bid") { rows(screen.findViewById(R.id.rvfundhistory)).size == 1 }
        assertEquals("Paana: 128", rows(screen.findViewById(R.id.rvfundhistory))[0].text(R.id.tvclosedigit))

        // A range with no bids shows the empty message and the empty view.
        showDates(screen, today.minusDays(10), today.minusDays(9))
        waitForSnackbar(screen, "No bid history found")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvdata).visibility)
    }

    @Test
    fun winHistoryListsTheWinsBetweenThePickedDates() {
        val mobile = newUser(1000)
        val today = LocalDate.now()
        bid(mobile, "3", "Single Digit", today, Triple("5", "", "20"), Triple("7", "", "30"))
        bid(mobile, "3", "Single Digit", today, Triple("5", "", "10"))
        server.declareResult("3", "5")
        // Result 5 wins the 20 and 10 point bids at 95 per 10 points, paying 190 and 95, so 1000 -
        // 60 + 190 + 95 = 1225.
        assertEquals(1000 - 60 + 190 + 95, balance(mobile))
        enter(mobile)
        val screen = open(WinningHistory::class.java)
        waitUntil("wins") { rows(screen.findViewById(R.id.rvfundhistory)).size == 2 }
        val shown = rows(screen.findViewById(R.id.rvfundhistory))
        // Wins are listed newest first, so the 95 from the later bid comes before the 190.
        assertEquals(listOf("95 Points", "190 Points"), shown.map { it.text(R.id.tvamount) })
        assertEquals("EVENING BAZAR (Single Digit)", shown[0].text(R.id.tvtitle))
        assertEquals(today.toString(), shown[0].text(R.id.tvdate))

        // The range from three days back to yesterday holds no wins, because every win was today.
        showDates(screen, today.minusDays(3), today.minusDays(1))
        waitForSnackbar(screen, "No winning history found")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvdata).visibility)
    }
}
