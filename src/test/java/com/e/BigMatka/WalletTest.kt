/*
 * Exercises the wallet screens against the server object through AppTest's helpers: balance and
 * history, Add Funds with UPI payment, withdraw with its PIN screen, point transfer, and bank and
 * UPI details. Setup that no screen needs to show is sent with post through the app's own Retrofit
 * clients, so it takes the same path as the screens' requests. Each test makes its own users, logs
 * one in, opens a screen and waits for it to load before acting. It then checks what the screen
 * shows and, where money moves, balance(mobile) on the server. The pay and withdraw helpers idle
 * the main looper so posted callbacks have run before the caller's next step.
 */
package com.e.BigMatka

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.AddFundAdapter
import app.adapter.WalletHistoryAdapter
import app.core.network.api.ApiClient
import app.game.model.AddFundsModel
import app.game.model.WalletModel
import app.network.withdraw.RetrofitHolder
import app.network.withdraw.WithdrawFundApi
import com.google.gson.JsonObject
import com.shreyaspatil.easyupipayment.EasyUpiPayment
import com.shreyaspatil.easyupipayment.model.TransactionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call

class WalletTest : AppTest() {
    /** Sends a request for [mobile] through the app's client, as the other screens do. */
    private fun post(mobile: String, vararg pairs: String, call: (JsonObject) -> Call<JsonObject>) {
        // The body's user_id is taken from the server's record for the mobile. pairs is read as
        // key, value, key, value, so it needs an even count; an odd count makes pairs[i + 1]
        // throw.
        val body = JsonObject()
        body.addProperty("user_id", server.user(mobile).get("user_id").asString)
        for (i in pairs.indices step 2) body.addProperty(pairs[i], pairs[i + 1])
        // execute() runs the call synchronously on the test thread and its response is not read.
        // Callers confirm the effect through the server or a screen.
        call(body).execute()
    }

    /** Waits until the screen just opened has its answer (its progress dialog is gone). */
    private fun loaded() = waitUntil("load") { ShadowDialog.getLatestDialog()?.isShowing != true }

    /** Logs [mobile] in and opens Add Funds once its limits have come. */
    private fun addFunds(mobile: String): AddFunds {
        logIn(mobile)
        val screen = open(AddFunds::class.java)
        // maxAmount reaching 50000 shows the server's deposit limits have been applied, so the
        // amount checks made after this run against them.
        waitUntil("limits") { screen.maxAmount == 50000 }
        return screen
    }

    /**
     * Types [amount], picks the UPI app [method], and pays through the payment dialog; [meanwhile]
     * runs while the UPI app has the payment.
     */
    private fun pay(screen: AddFunds, amount: String, method: Int, status: TransactionStatus, meanwhile: () -> Unit = {}) {
        // The amount and the chosen UPI app must be set before btnnext, which opens the payment
        // dialog.
        screen.type(R.id.edtamount, amount)
        screen.click(method)
        screen.submit(R.id.btnnext)
        // The dialog is taken right after submit, before the wait for the admin UPI id that the
        // payment needs.
        val box = ShadowDialog.getLatestDialog()
        waitUntil("admin bank details") { screen.vpa == "demo@upi" }
        // The status is set before the click so the payment started from the dialog's rlhindi view
        // ends with it. meanwhile runs in between, so for example going offline there affects the
        // app's report of the result.
        EasyUpiPayment.setNextStatus(status)
        meanwhile()
        box.findViewById<View>(R.id.rlhindi).performClick()
        // Idling lets the result callbacks and the requests they start run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks method [position] and [points] on the withdraw form and presses Withdraw. */
    private fun withdraw(screen: Withdrawfund, position: Int, points: String) {
        // The spinner then reports the choice from its layout, with the chosen row's view, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The spinner is laid out before and after setSelection, with the looper idled each time,
        // so its selection callback has run before points are typed. The property is cleared in
        // finally so no later test inherits it.
        try {
            layOut(screen.paymentSpinner)
            shadowOf(Looper.getMainLooper()).idle()
            screen.paymentSpinner.setSelection(position)
            layOut(screen.paymentSpinner)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        // The points are typed after the method is chosen, then the form is submitted.
        screen.type(R.id.edtpoints, points)
        screen.submit(R.id.btnnext)
    }

    @Test
    fun walletShowsBalanceTimesHistoryAndOpensItsScreens() {
        val mobile = newUser(700)
        server.credit(mobile, 200, "Bonus")
        logIn(mobile)
        val wallet = open(Wallet::class.java)
        // 700 from newUser plus the 200 Bonus credit gives 900, and the newer Bonus entry lists
        // first.
        waitUntil("wallet") { wallet.text(R.id.tvbalance) == "900" && texts(wallet.transactionList, R.id.tvtitle).size == 2 }
        assertEquals("Withdraw Open = 10:00 AM", wallet.text(R.id.withdrawtimings))
        assertEquals("Withdraw Close = 06:00 PM", wallet.text(R.id.withdrawtimings2))
        assertEquals(listOf("Bonus", "test credit"), texts(wallet.transactionList, R.id.tvtitle))
        assertEquals(listOf("+ 200", "+ 700"), texts(wallet.transactionList, R.id.tvamount))
        // nextStartedActivity removes the intent it returns, so each button is checked against the
        // activity that button just started.
        for ((button, screen) in listOf(R.id.addbutton to AddFunds::class.java, R.id.withdrawbutton to Withdrawfund::class.java,
                R.id.transferbtn to transferpoints::class.java, R.id.bankbtn to bankdetails::class.java,
                R.id.paytmbtn to Paytm::class.java, R.id.googlepaybtn to gpay::class.java, R.id.phonepebtn to Phonepe::class.java)) {
            wallet.click(button)
            assertEquals(screen.name, shadowOf(wallet).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun walletRefusesWithdrawAndTransferWhenTheServerTurnsThemOff() {
        val mobile = newUser(100)
        // deepCopy keeps the original values, which finally writes back key by key so later tests
        // see withdraw and transfer turned on.
        val old = server.settings().deepCopy()
        try {
            server.settings().addProperty("withdraw_status", "0")
            server.settings().addProperty("transfer_point_status", "0")
            logIn(mobile)
            val home = open(MainActivity::class.java)
            waitUntil("home data") { home.text(R.id.tvbalance) == "Your Wallet Balance is 100 Pts." }
            home.click(R.id.tvbalance)
            val wallet = follow(home, Wallet::class.java)
            // peekNextStartedActivity does not consume, so getting the same object back afterwards
            // shows that neither refused button started a screen.
            val before = shadowOf(wallet).peekNextStartedActivity()
            wallet.click(R.id.withdrawbutton)
            // The withdraw refusal is a toast, and the balance still loads on the wallet screen
            // after it.
            assertEquals("You can withdraw only in Given time", toast())
            waitUntil("balance") { wallet.text(R.id.tvbalance) == "100" }
            wallet.click(R.id.transferbtn)
            assertEquals("You are not allowed to transfer points", toast())
            assertSame(before, shadowOf(wallet).peekNextStartedActivity())
        } finally {
            for (key in listOf("withdraw_status", "transfer_point_status")) server.settings().add(key, old.get(key))
        }
    }

    @Test
    fun walletHistoryListsCreditsAndReceivedPoints() {
        val receiver = newUser(100)
        val sender = newUser(500)
        // The sender's 50 arrives as a Points received entry, listed above the receiver's initial
        // 100 credit.
        post(sender, "mobile", receiver, "points", "50") { ApiClient.BidApi.transferWalletBalance(it) }
        logIn(receiver)
        val history = open(Wallethistory::class.java)
        waitUntil("history") { texts(history.rvTransaction, R.id.tvtitle).size == 2 }
        assertEquals(listOf("Points received", "test credit"), texts(history.rvTransaction, R.id.tvtitle))
        assertEquals(listOf("+ 50", "+ 100"), texts(history.rvTransaction, R.id.tvamount))
    }

    @Test
    fun addFundsRecordsPaidDepositsAndListsThem() {
        val mobile = newUser()
        val screen = addFunds(mobile)
        // A new user's empty deposit list is reported with a snackbar, and all three UPI buttons
        // are offered.
        waitForSnackbar(screen, "No deposit history")
        for (upi in listOf(R.id.gpaybtn, R.id.phonepebtn, R.id.othersbtn)) {
            assertEquals(View.VISIBLE, screen.findViewById<View>(upi).visibility)
        }
        // Submitting with no amount is refused with a snackbar.
        screen.submit(R.id.btnnext)
        waitForSnackbar(screen, "Please enter your point")
        pay(screen, "500", R.id.gpaybtn, TransactionStatus.SUCCESS)
        waitForToast("Success")
        // Each successful payment is recorded and listed, the second above the first. Both are
        // auto-approved, so 500 + 700 = 1200 is on the server.
        waitUntil("first deposit") { texts(screen.rvTransaction!!, R.id.tvamount) == listOf("+ 500") }
        pay(screen, "700", R.id.phonepebtn, TransactionStatus.SUCCESS)
        waitUntil("deposits") { texts(screen.rvTransaction!!, R.id.tvamount) == listOf("+ 700", "+ 500") }
        assertEquals(listOf("Auto - Approved", "Auto - Approved"), texts(screen.rvTransaction!!, R.id.tvstatus))
        assertEquals(1200, balance(mobile))
        // The request panel shows the 500 deposit as Approved.
        assertEquals("500 Points", screen.text(R.id.tvrequestamount))
        assertEquals("Approved", screen.text(R.id.tvrequeststatus))
        screen.click(R.id.tvrequestview)
        // Its view link opens a dialog, found as the last shown dialog that has an account holder
        // field, with the holder, account number and IFSC checked below.
        val details = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.tvacholdername) != null }
        assertEquals("Demo Games Account", details.findViewById<TextView>(R.id.tvacholdername).text.toString())
        assertEquals("000123456789", details.findViewById<TextView>(R.id.tvaccountnumber).text.toString())
        assertEquals("DEMO0000001", details.findViewById<TextView>(R.id.tvifscode).text.toString())
    }

    @Test
    fun addFundsReportsAPaymentThatEndedOfflineAtTheNextRefreshOnline() {
        val mobile = newUser()
        val screen = addFunds(mobile)
        // Going offline while the UPI app has the payment lets the payment succeed on the device
        // but keeps its report from reaching the server. So the toast says Success while the
        // balance stays 0.
        pay(screen, "700", R.id.phonepebtn, TransactionStatus.SUCCESS) { offline() }
        assertEquals("Success", toast())
        pull(screen)
        // A refresh made offline must still stop the spinner.
        assertFalse(refreshing(screen))
        assertEquals(0, balance(mobile))
        // Back online, the next refresh reports the deposit, so it is listed and 700 is credited.
        // The spinner stops after that too.
        online()
        pull(screen)
        waitUntil("reported deposit") { texts(screen.rvTransaction!!, R.id.tvamount) == listOf("+ 700") }
        assertEquals(700, balance(mobile))
        waitUntil("spinner stopped") { !refreshing(screen) }
    }

    @Test
    fun addFundsRefusesAnAmountOutsideTheLimitsAndCreditsNothingUnpaid() {
        val mobile = newUser()
        val screen = addFunds(mobile)
        waitForSnackbar(screen, "No deposit history")
        // 50 is under the 100 minimum, and the eleven-digit amount is above 50000 and past Int
        // range; both get the same limits message.
        screen.type(R.id.edtamount, "50")
        screen.submit(R.id.btnnext)
        waitForSnackbar(screen, "minimum point 100 and Maximum point 50000")
        screen.type(R.id.edtamount, "99999999999")
        screen.submit(R.id.btnnext)
        waitForSnackbar(screen, "minimum point 100 and Maximum point 50000")
        // A FAILURE status shows Failed and records nothing: no credit and no list row.
        pay(screen, "500", R.id.othersbtn, TransactionStatus.FAILURE)
        waitForToast("Failed")
        assertEquals(0, balance(mobile))
        assertEquals(0, screen.transactionList.size)
    }

    @Test
    fun withdrawSendsTheRequestAfterThePinAndListsItPending() {
        val mobile = newUser(1000)
        // Setup: Paytm and bank details, then a 500 bank withdrawal that settleWithdrawals(mobile,
        // false) leaves Rejected. The form still shows 1000.
        post(mobile, "upi_type", "1", "paytm_no", "9811111111") { ApiClient.BidApi.addUserUpiDetails(it) }
        post(mobile, "ac_holder_name", "Tester", "ac_number", "123456789", "ifsc_code", "SBIN0001234",
            "bank_name", "SBI", "branch_address", "Main Road") { ApiClient.BidApi.addUserBankDetails(it) }
        post(mobile, "request_amount", "500", "payment_method", "1") {
            RetrofitHolder.retrofit.create(WithdrawFundApi::class.java).requestWithdrawFund(it)
        }
        server.settleWithdrawals(mobile, false)
        logIn(mobile)
        val screen = open(Withdrawfund::class.java)
        // The wait needs both the three spinner entries and the balance, since the withdraw checks
        // use both.
        waitUntil("methods") { screen.paymentSpinner.adapter?.count == 3 && screen.text(R.id.tvbalance) == "1000" }
        // Position 0 is the placeholder and the bank account comes before Paytm, so position 2
        // picks Paytm.
        assertEquals(listOf("Select Payment Method", "Bank Account ( 123456789 )", "Paytm ( 9811111111 )"),
            (0 until 3).map { screen.paymentSpinner.adapter.getItem(it) })
        // Submitting without points is refused before a method is looked at.
        screen.submit(R.id.btnnext)
        waitForSnackbar(screen, "Enter points")
        withdraw(screen, 2, "600")
        val pin = follow(screen, SecurityPin::class.java)
        // The PIN screen gets the screen code, the points and position 2 as paymentmethod 2. The
        // right PIN submits the request, and 1000 - 600 leaves 400 with the progress dialog
        // closed.
        assertEquals(listOf("2", "600", "2"), listOf("screen", "point", "paymentmethod").map { pin.intent.getStringExtra(it) })
        pin.press("1", "2", "3", "4")
        waitForToast("Withdraw request submitted successfully")
        assertFalse(pin.progressDialog.isShowing)
        assertEquals(400, balance(mobile))
        // Back on the list, the new Pending PayTM request shows above the Rejected bank one. The
        // wait also needs the spinner reloaded, because the next withdraw uses it.
        val list = follow(pin, Withdrawfund::class.java)
        waitUntil("requests") {
            texts(list.transactionRecycler, R.id.tvstatus) == listOf("Pending", "Rejected") && list.paymentSpinner.adapter?.count == 3
        }
        assertEquals(listOf("+ 600", "+ 500"), texts(list.transactionRecycler, R.id.tvamount))
        assertEquals(listOf("PayTM", "Bank Transfer"), texts(list.transactionRecycler, R.id.tvpayment))
        // With a request pending, a second one is refused on the form itself. Peek returning the
        // same intent shows no PIN screen was started.
        val before = shadowOf(list).peekNextStartedActivity()
        withdraw(list, 1, "500")
        waitForSnackbar(list, "your request is already pending.")
        assertSame(before, shadowOf(list).peekNextStartedActivity())
    }

    @Test
    fun withdrawRefusesLowPointsNoMethodAWrongPinAndMoreThanTheWallet() {
        val mobile = newUser(600)
        post(mobile, "upi_type", "1", "paytm_no", "9811111111") { ApiClient.BidApi.addUserUpiDetails(it) }
        logIn(mobile)
        val screen = open(Withdrawfund::class.java)
        waitUntil("methods") { screen.paymentSpinner.adapter?.count == 2 }
        waitForSnackbar(screen, "No withdraw history")
        // The minimum check comes before the method check: 100 fails on points even with no method
        // chosen, and 700 then fails on the method.
        withdraw(screen, 0, "100")
        waitForSnackbar(screen, "Minimum Points must be greater then 500")
        withdraw(screen, 0, "700")
        waitForSnackbar(screen, "Please select your payment method")
        withdraw(screen, 1, "700")
        val pin = follow(screen, SecurityPin::class.java)
        // A wrong PIN is refused with a toast.
        pin.press("9", "9", "9", "9")
        assertEquals("Invalid security PIN", toast())
        // The right PIN then sends 700, which is refused against the 600 wallet, and the progress
        // dialog is closed after the refusal.
        pin.press("1", "2", "3", "4")
        waitForSnackbar(pin, "Insufficient wallet balance")
        assertFalse(pin.progressDialog.isShowing)
        // An eleven-digit amount gets past the form to the PIN screen and is refused once the PIN
        // is entered. The balance stays 600 through every refusal.
        withdraw(screen, 1, "99999999999")
        val tooLong = follow(screen, SecurityPin::class.java)
        tooLong.press("1", "2", "3", "4")
        waitForSnackbar(tooLong, "Enter a valid amount")
        assertEquals(600, balance(mobile))
    }

    @Test
    fun pullingToRefreshWithoutNetworkStopsTheSpinnerAndEmptiesTheListsCleanly() {
        val mobile = newUser(1000)
        post(mobile, "upi_type", "1", "paytm_no", "9811111111") { ApiClient.BidApi.addUserUpiDetails(it) }
        post(mobile, "request_amount", "500", "payment_method", "2") {
            RetrofitHolder.retrofit.create(WithdrawFundApi::class.java).requestWithdrawFund(it)
        }
        logIn(mobile)
        val wallet = open(Wallet::class.java)
        val history = open(Wallethistory::class.java)
        val withdraw = open(Withdrawfund::class.java)
        // The wait makes sure the withdraw list has its one request and the history its two
        // entries, so emptying them later is visible.
        waitUntil("lists") { texts(withdraw.transactionRecycler, R.id.tvamount).size == 1 && texts(history.rvTransaction, R.id.tvamount).size == 2 }
        offline()
        // Offline, each screen's refresh fails and must still stop its spinner.
        for (screen in listOf(wallet, history, withdraw)) {
            pull(screen)
            assertFalse(screen.javaClass.simpleName, refreshing(screen))
        }
        // The withdraw screen's list and method spinner end up empty rather than keeping the rows
        // loaded before.
        assertEquals(emptyList<String>(), texts(withdraw.transactionRecycler, R.id.tvamount))
        assertEquals(0, withdraw.paymentSpinner.count)
    }

    @Test
    fun aReusedRowShowsNothingOfTheRecordBoundBefore() {
        val context = RuntimeEnvironment.getApplication()
        // The first deposit has a remark and the second an empty one. rebound returns a row that,
        // going by these assertions, shows the second record, so its remark view must be hidden
        // again.
        val deposits = arrayListOf(AddFundsModel("1", "u", "500", "R1", "T1", "T1", "d", "2", "0", "Wrong UTR"),
            AddFundsModel("2", "u", "700", "R2", "T2", "T2", "d", "1", "1", ""))
        assertEquals(View.GONE, rebound(AddFundAdapter(context, deposits)).findViewById<View>(R.id.tvremark).visibility)
        // Likewise the second wallet entry must show its own amount of 40, with no image left over
        // from the first entry.
        val entries = arrayListOf(WalletModel("1", "300", "2", "Withdraw", "", "1", "d", "R1"),
            WalletModel("2", "40", "4", "Adjustment", "", "1", "d", "R2"))
        val row = rebound(WalletHistoryAdapter(context, entries))
        assertEquals("40", row.text(R.id.tvamount))
        assertNull(row.findViewById<ImageView>(R.id.imgg).drawable)
    }

    @Test
    fun transferPointsShowsTheRecipientAndMovesThePoints() {
        val recipient = newUser()
        // The server name for the recipient is what verification must show.
        server.user(recipient).addProperty("user_name", "Ravi")
        val sender = newUser(500)
        logIn(sender)
        val screen = open(transferpoints::class.java)
        screen.type(R.id.edtmobile, "98765")
        screen.click(R.id.btnverify)
        // A five-digit number is refused with a toast before any lookup.
        assertEquals("Please enter a valid phone number", toast())
        screen.type(R.id.edtmobile, recipient)
        screen.click(R.id.btnverify)
        // Verification fills tvname from the server's user_name. After the transfer both balances
        // change by 200 and the screen finishes.
        waitUntil("recipient") { screen.text(R.id.tvname) == "Ravi" }
        screen.type(R.id.edtpoints, "200")
        screen.click(R.id.btntransfer)
        waitForToast("200 points transferred to Ravi")
        assertEquals(300, balance(sender))
        assertEquals(200, balance(recipient))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun transferRefusesAnUnknownMobileMorePointsThanTheWalletAndAChangedMobile() {
        val recipient = newUser()
        val sender = newUser(100)
        logIn(sender)
        val screen = open(transferpoints::class.java)
        // An unknown mobile shows User not found, and a transfer to it is refused as unverified.
        screen.type(R.id.edtmobile, newMobile())
        screen.click(R.id.btnverify)
        waitUntil("lookup") { screen.text(R.id.tvname) == "User not found" }
        screen.type(R.id.edtpoints, "10")
        screen.click(R.id.btntransfer)
        assertEquals("Please verify the mobile number", toast())
        screen.type(R.id.edtmobile, recipient)
        screen.click(R.id.btnverify)
        // A known user verifies as Tester. 150 is then over the sender's 100 and is refused with a
        // toast.
        waitUntil("recipient") { screen.text(R.id.tvname) == "Tester" }
        screen.type(R.id.edtpoints, "150")
        screen.click(R.id.btntransfer)
        waitForToast("Insufficient wallet balance")
        val other = newUser()
        // Typing a new mobile after verifying undoes the verification, so 50 to the unverified
        // number is refused. No balance moved in any step.
        screen.type(R.id.edtmobile, other)
        screen.type(R.id.edtpoints, "50")
        screen.click(R.id.btntransfer)
        assertEquals("Please verify the mobile number", toast())
        assertEquals(100, balance(sender))
        assertEquals(0, balance(recipient))
        assertEquals(0, balance(other))
    }

    @Test
    fun bankDetailsAreSavedAndLoadedAgain() {
        logIn(newUser())
        val screen = open(bankdetails::class.java)
        loaded()
        // Submitting the empty form fails on its first field, the holder name.
        screen.submit(R.id.text3)
        waitForSnackbar(screen, "Please Enter your Bank account holder name")
        val form = mapOf(R.id.edtacholdername to "Tester", R.id.edtnumber to "123456789", R.id.edtnumberconfirm to "123456789",
            R.id.edtcode to "SBIN0001234", R.id.edtbankname to "SBI", R.id.edtaddress1 to "Main Road")
        form.forEach { (id, value) -> screen.type(id, value) }
        screen.submit(R.id.text3)
        waitForSnackbar(screen, "Bank details saved successfully")
        // A fresh screen loads each saved field back, the confirm field included.
        val again = open(bankdetails::class.java)
        loaded()
        form.forEach { (id, value) -> assertEquals(value, again.text(id)) }
    }

    @Test
    fun bankDetailsRefuseUnmatchedAccountNumbersAndAShortIfsc() {
        logIn(newUser())
        val screen = open(bankdetails::class.java)
        loaded()
        screen.type(R.id.edtacholdername, "Tester")
        screen.type(R.id.edtnumber, "123456789")
        // The confirm number differs in its last digit. Once it matches, a six-character IFSC is
        // refused, and no progress dialog is left showing.
        screen.type(R.id.edtnumberconfirm, "123456780")
        screen.type(R.id.edtcode, "SBIN0001234")
        screen.submit(R.id.text3)
        waitForSnackbar(screen, "Account number Not matching")
        screen.type(R.id.edtnumberconfirm, "123456789")
        screen.type(R.id.edtcode, "SBIN01")
        screen.submit(R.id.text3)
        waitForSnackbar(screen, "Please Enter a valid IFSC Code of your bank")
        assertFalse(screen.progressDialog.isShowing)
    }

    @Test
    fun upiNumbersAreSavedAndLoadedOnTheirScreens() {
        logIn(newUser())
        val paytm = open(Paytm::class.java)
        loaded()
        // A five-digit number is refused before anything is saved.
        paytm.type(R.id.mobileet, "98111")
        paytm.submit(R.id.btnnextt)
        waitForSnackbar(paytm, "Enter Valid Number")
        val screens = listOf(Paytm::class.java, gpay::class.java, Phonepe::class.java)
        val numbers = listOf("9811111111", "9822222222", "9833333333")
        val saved = listOf("Paytm", "Google Pay", "PhonePe")
        for (i in 0..2) {
            // Paytm reuses the screen already opened; the other two are opened and loaded first.
            val screen = if (i == 0) paytm else open(screens[i]).also { loaded() }
            screen.type(R.id.mobileet, numbers[i])
            screen.submit(R.id.btnnextt)
            waitForSnackbar(screen, saved[i] + " number saved successfully")
        }
        for (i in 0..2) {
            // A fresh screen of each type must load the number saved for that app.
            val screen = open(screens[i])
            loaded()
            assertEquals(numbers[i], screen.text(R.id.mobileet))
        }
    }
}
