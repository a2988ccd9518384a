/*
 * Drives the starline screens through AppTest's helpers against the shared server object: the game
 * list with its rates and chart link, a running game's bid-type list, the bid form, and the bid
 * and win history screens. Each test makes its own user with newUser, with a wallet amount where
 * bids need one, signs that mobile in with enter, and then opens screens directly or follows the
 * activity a click starts. The form helper always opens game 102 at 04:00 PM. tvwallet on the form
 * is the running balance after the rows added so far, while balance(mobile) reads what the server
 * holds. The one test that changes game 102 on the server puts the old value back in finally.
 */
package com.e.BigMatka

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class StarlineTest : AppTest() {
    /** A logged-in user's starline bid form of bid type [type] (1 is Single Pana) on game 102. */
    private fun form(mobile: String, type: Int = 1): gamebidstarline {
        enter(mobile)
        val games = open(starlinegames::class.java, Intent().putExtra("title", "04:00 PM").putExtra("id", "102"))
        val form = open(gamebidstarline::class.java, pick(games, type))
        waitUntil("wallet") { form.text(R.id.tvwallet).isNotEmpty() }
        return form
    }

    /**
     * Enters one bid the way a user does: digits, then points, then the add button. Refusals show
     * up as snackbars, which callers wait for.
     */
    private fun gamebidstarline.add(digits: String, points: String) {
        type(R.id.edtdigits, digits)
        type(R.id.edtpoints, points)
        click(R.id.btnadd)
    }

    /** Opens the starline screen and from it the history screen behind [button]. */
    private fun <T : Activity> history(mobile: String, button: Int, cls: Class<T>): T {
        enter(mobile)
        val home = open(starline::class.java)
        home.click(button)
        return follow(home, cls)
    }

    @Test
    fun starlineShowsGamesRatesAndChartAndARunningGameOpensItsBidTypes() {
        enter(newUser())
        val screen = open(starline::class.java)
        // The wait covers both the game rows and the last rate field, so neither the rate
        // assertion nor the game assertions below read a list that is still loading.
        waitUntil("games and rates") { rows(screen.findViewById(R.id.rvstarline)).size == 3 && screen.text(R.id.tvtriplepana).isNotEmpty() }
        assertEquals(listOf("10 - 100", "10 - 1600", "10 - 3200", "10 - 7500"),
            listOf(R.id.tvsinglevalue, R.id.tvsinglepana, R.id.tvdoublepana, R.id.tvtriplepana).map { screen.text(it) })
        val games = rows(screen.findViewById(R.id.rvstarline))
        assertEquals(listOf("10:00 AM", "04:00 PM", "08:00 PM"), games.map { it.text(R.id.tv1) })
        // The five star fields of the first game, joined with no separator, give its result, here
        // 258-5.
        assertEquals("258-5", listOf(R.id.tvstar, R.id.tvstar1, R.id.tvstar2, R.id.tvstar3, R.id.tvstar4).joinToString("") { games[0].text(it) })
        assertEquals("Betting is closed for this game", games[0].text(R.id.msgtext))
        screen.click(R.id.btnchart)
        assertEquals("http://example.com/chart/starline.html", follow(screen, webview::class.java).intent.getStringExtra("charturl"))

        // The first game is closed: a tap starts no activity and sets an animation on its play
        // area instead.
        games[0].findViewById<View>(R.id.playrelay).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNotNull(games[0].findViewById<View>(R.id.playrelay).animation)
        // The second game is open, and its tap opens the bid-type list titled with its time.
        games[1].findViewById<View>(R.id.playrelay).performClick()
        val types = follow(screen, starlinegames::class.java)
        assertEquals("04:00 PM", types.text(R.id.tvtitle))
        // Row i must carry the game's title and id plus its own gametype code and name: Single
        // Digit 1, Single Pana 3, Double Pana 4, Triple Pana 5.
        listOf("Single Digit" to "1", "Single Pana" to "3", "Double Pana" to "4", "Triple Pana" to "5").forEachIndexed { i, (pana, type) ->
            val intent = pick(types, i)
            assertEquals(gamebidstarline::class.java.name, intent.component!!.className)
            assertEquals(listOf("04:00 PM", "102", type, pana), listOf("title", "id", "gametype", "pana").map { intent.getStringExtra(it) })
        }
        // With msg_status 0 on game 102, a pick in the type list is refused with a snackbar and
        // starts nothing. The old value is written back in finally so other tests see the game
        // open.
        val game = server.game("102")
        val old = game["msg_status"]
        try {
            game.addProperty("msg_status", 0)
            types.findViewById<ListView>(R.id.lvtypes).performItemClick(null, 0, 0)
            waitForSnackbar(types, "Betting is closed for this game")
            assertNull(shadowOf(types).nextStartedActivity)
        } finally {
            game.add("msg_status", old)
        }
    }

    @Test
    fun starlineBidsAreAddedRemovedAndSubmitted() {
        val mobile = newUser(500)
        val form = form(mobile)
        assertEquals("Single Pana", form.text(R.id.tvtitle))
        assertEquals("500", form.text(R.id.tvwallet))
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), form.text(R.id.edtdate))
        // Pressing add with nothing typed is refused before any row is made.
        form.click(R.id.btnadd)
        waitForSnackbar(form, "Enter digits")
        // 500 - 100 - 50 - 20 leaves 330 on the form. Removing row 1, the 50-point bid on 137,
        // gives 380.
        form.add("128", "100")
        form.add("137", "50")
        form.add("146", "20")
        assertEquals(listOf("128/100", "137/50", "146/20"), digits(form))
        assertEquals("330", form.text(R.id.tvwallet))
        remove(form, 1)
        assertEquals(listOf("128/100", "146/20"), digits(form))
        assertEquals("380", form.text(R.id.tvwallet))
        // After the submit, the server's balance matches the form's 380 and the form's rows are
        // cleared.
        submitBids(form)
        assertTrue(successShown())
        assertEquals(380, balance(mobile))
        assertEquals(emptyList<String>(), digits(form))
    }

    @Test
    fun starlineChecksComeInOrder() {
        val form = form(newUser(500))
        // Each case passes the checks before it and fails the next: two digits fail the digit
        // check, then empty points, then 5 under the minimum, then an eleven-digit number above
        // the maximum (and past Int range), and last 600 over the 500 wallet. No case adds a row.
        listOf(Pair("12", "100") to "Please enter valid digits", Pair("128", "") to "Enter points",
            Pair("128", "5") to "Minimum bid points 10 and Maximum bid points 10000",
            Pair("128", "99999999999") to "Minimum bid points 10 and Maximum bid points 10000",
            Pair("128", "600") to "Wallet points doesn't has sufficient points.").forEach { (input, message) ->
            form.add(input.first, input.second)
            waitForSnackbar(form, message)
        }
        assertEquals(emptyList<String>(), digits(form))
    }

    @Test
    fun sameDigitsReplaceTheirRowAndTheTotalFollowsReplaceAndRemove() {
        val form = form(newUser(500))
        // Adding 128 again replaces its row, so 500 - 200 - 50 = 250. Removing the 128 row returns
        // 200, giving 450. A 450-point bid then brings the wallet to 0, so a bid equal to the
        // whole balance is accepted.
        form.add("128", "100")
        form.add("137", "50")
        form.add("128", "200")
        assertEquals(listOf("128/200", "137/50"), digits(form))
        assertEquals("250", form.text(R.id.tvwallet))
        remove(form, 0)
        assertEquals("450", form.text(R.id.tvwallet))
        form.add("146", "450")
        assertEquals(listOf("137/50", "146/450"), digits(form))
        assertEquals("0", form.text(R.id.tvwallet))
    }

    @Test
    fun nextBidAfterASubmitIsCheckedAgainstTheNewBalanceAndTheServerRefusesMore() {
        val mobile = newUser(500)
        // Both forms belong to the same user and each starts from the 500 the server reported.
        val first = form(mobile)
        val second = form(mobile)
        first.add("128", "300")
        submitBids(first)
        assertTrue(successShown())
        waitForSnackbar(first, "Bid placed successfully")
        // After the 300 submit, this form checks against 200: 250 is refused and 200 fits, leaving
        // 0 on the form without being submitted.
        first.add("137", "250")
        waitForSnackbar(first, "Wallet points doesn't has sufficient points.")
        first.add("137", "200")
        assertEquals("0", first.text(R.id.tvwallet))

        // The second form still counts from 500, so its own check passes and the server refuses
        // the 300. The balance stays 200 and the row stays on the form.
        second.add("146", "300")
        submitBids(second)
        waitForSnackbar(second, "Insufficient wallet balance")
        assertEquals(200, balance(mobile))
        assertEquals(listOf("146/300"), digits(second))
    }

    @Test
    fun starlineBidHistoryListsTheBidsBetweenThePickedDates() {
        val mobile = newUser(1000)
        val today = LocalDate.now()
        // Setup: two Single Pana bids on game 102 today, one Single Digit bid on 102 three days
        // back, and one bid today on game 3. The first view lists just today's two game-102 bids,
        // newest first, so the game-3 bid is not part of this history.
        bid(mobile, "102", "Single Pana", today, Triple("128", "", "20"), Triple("137", "", "30"))
        bid(mobile, "102", "Single Digit", today.minusDays(3), Triple("4", "", "40"))
        bid(mobile, "3", "Single Digit", today, Triple("9", "", "50"))
        val screen = history(mobile, R.id.btnbidhistory, starlinebidhistory::class.java)
        waitUntil("bids") { rows(screen.findViewById(R.id.rvfundhistory)).size == 2 }
        val shown = rows(screen.findViewById(R.id.rvfundhistory))
        assertEquals(listOf("Paana: 137", "Paana: 128"), shown.map { it.text(R.id.tvdigit) })
        // The row title joins the game's time with its bid type.
        assertEquals("04:00 PM (Single Pana)", shown[0].text(R.id.tvnumber))
        assertEquals("30PTS.", shown[0].text(R.id.tvamount))

        // Five to two days back holds just the three-day-old bid, labelled Digit rather than
        // Paana.
        showDates(screen, today.minusDays(5), today.minusDays(2))
        waitUntil("old bid") { rows(screen.findViewById(R.id.rvfundhistory)).size == 1 }
        assertEquals("Digit: 4", rows(screen.findViewById(R.id.rvfundhistory))[0].text(R.id.tvdigit))

        // A range with no bids shows the snackbar and makes tvdata visible.
        showDates(screen, today.minusDays(10), today.minusDays(9))
        waitForSnackbar(screen, "No bid history found")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvdata).visibility)
    }

    @Test
    fun starlineWinHistoryListsTheWinsBetweenThePickedDates() {
        val mobile = newUser(1000)
        val today = LocalDate.now()
        // The three bids cost 20 + 30 + 10 = 60. Declaring 128 pays its 20- and 10-point bids 3200
        // and 1600, in line with the 10 - 1600 Single Pana rate; the 137 bid pays nothing.
        bid(mobile, "102", "Single Pana", today, Triple("128", "", "20"), Triple("137", "", "30"))
        bid(mobile, "102", "Single Pana", today, Triple("128", "", "10"))
        server.declareResult("102", "128")
        assertEquals(1000 - 60 + 3200 + 1600, balance(mobile))
        val screen = history(mobile, R.id.btnwinhistory, starlinewinhistory::class.java)
        waitUntil("wins") { rows(screen.findViewById(R.id.rvfundhistory)).size == 2 }
        val shown = rows(screen.findViewById(R.id.rvfundhistory))
        // Newest win first: the later 10-point bid's 1600 comes before 3200.
        assertEquals(listOf("1600 Points", "3200 Points"), shown.map { it.text(R.id.tvamount) })
        assertEquals("04:00 PM (Single Pana)", shown[0].text(R.id.tvtitle))
        assertEquals("Digit: 128 -", shown[0].text(R.id.tvdigit))
        assertEquals(today.toString(), shown[0].text(R.id.tvdate))

        // A range ending yesterday leaves out today's wins, so the empty snackbar and tvdata show.
        showDates(screen, today.minusDays(3), today.minusDays(1))
        waitForSnackbar(screen, "No winning history found")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvdata).visibility)
    }
}
