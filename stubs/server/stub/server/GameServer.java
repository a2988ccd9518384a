/*
 * A stand-in for the game's backend, for running and testing the app here.
 *
 * The real server cannot be had, so this is a small HTTP server on loopback that answers the
 * app's requests (every one a POST of a JSON object to /<endpoint>) from state it keeps in memory:
 * users, a points ledger, bids, wins, deposits, withdraw requests, transfers and payment details.
 * Games, starline games, their results, rates, slider images, contact details, how-to-play text,
 * the admin bank details and the global settings come from a seed file (system property "seed",
 * default stubs/server/seed.json); a GET of img/<file> answers with that file from stubs/server/img.
 * It is deliberately plain: no persistence, no auth, no clock other than today's date.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public final class GameServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The slider images' files, served at img/<file>. */
    private static final Path IMAGES = Path.of("stubs/server/img").toAbsolutePath().normalize();
    /** Date as the app shows it. */
    private static final DateTimeFormatter SHOW_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Time stamp of ledger rows and requests. */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private static final String[] GAME_KEYS = {"close_result", "close_time", "game_id", "game_name",
            "game_name_hindi", "game_name_letter", "msg", "msg_status", "open_result", "open_time",
            "open_time_sort", "web_chart_url"};
    private static final String[] STARLINE_KEYS = {"close_result", "close_time", "game_id", "game_name",
            "game_name_hindi", "msg", "msg_status", "open_result", "open_time", "open_time_sort"};
    private static final String[] LEDGER_KEYS = {"transaction_id", "amount", "transaction_type",
            "transaction_note", "transfer_note", "amount_status", "insert_date", "tx_request_number"};
    private static final String[] BID_KEYS = {"game_name", "pana", "session", "digits", "closedigits",
            "points", "bid_tx_id", "bid_date"};
    private static final String[] WIN_KEYS = {"amount", "transaction_type", "transaction_note",
            "amount_status", "tx_request_number", "wining_date", "game_name", "pana", "session", "digits",
            "closedigits"};
    private static final String[] PAYMENT_KEYS = {"bank_detail_id", "bank_name", "branch_address",
            "ac_holder_name", "ac_number", "ifsc_code", "paytm_number", "google_pay_number", "phone_pay_number"};
    private static final String[] BANK_KEYS = {"bank_name", "branch_address", "ac_holder_name", "ac_number",
            "ifsc_code"};
    private static final String[] WITHDRAW_KEYS = {"request_amount", "request_number", "request_status",
            "payment_method", "bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code",
            "paytm_number", "google_pay_number", "phone_pay_number", "remark", "payment_receipt", "insert_date"};
    private static final String[] DEPOSIT_KEYS = {"id", "user_id", "amount", "tx_request_number", "txn_id",
            "txn_ref", "insert_date", "fund_status", "deposit_type", "reject_remark"};
    /** Saved-method order of the withdraw spinner: payment_method type, label, saved field. */
    private static final String[][] METHODS = {{"1", "Bank Account", "ac_number"}, {"2", "Paytm", "paytm_number"},
            {"3", "Google Pay", "google_pay_number"}, {"4", "PhonePe", "phone_pay_number"}};

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();

    private final JsonObject seed;
    private final JsonObject settings;
    /** Users by mobile number. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    /** Saved bank and UPI details by user_id, keyed as in payment_details. */
    private final Map<String, JsonObject> payments = new HashMap<>();
    /** Every list below holds rows in insertion order, each with a "user_id". */
    private final List<JsonObject> ledger = new ArrayList<>();
    private final List<JsonObject> bids = new ArrayList<>();
    private final List<JsonObject> wins = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final List<JsonObject> deposits = new ArrayList<>();
    private int nextUserId = 1001;
    private long nextNumber = 100001;

    private GameServer(int port) throws IOException {
        seed = loadSeed();
        settings = seed.getAsJsonObject("settings");
        routes();
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                addUser(str(u, "user_name"), str(u, "email"), str(u, "mobile"), str(u, "password"),
                        str(u, "security_pin"));
                int opening = intOr(str(u, "opening_balance"), 0);
                if (opening > 0) credit(str(u, "mobile"), opening, "Opening balance");
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static GameServer start(int port) {
        try {
            GameServer server = new GameServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the game server: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live global settings from the seed; changes apply to the next request. */
    public JsonObject settings() {
        return settings;
    }

    /** The live user record for a mobile number, or null. */
    public JsonObject user(String mobile) {
        synchronized (lock) {
            return users.get(mobile);
        }
    }

    /** The live game (main or starline) with this id, or null; e.g. to change msg_status. */
    public JsonObject game(String gameId) {
        synchronized (lock) {
            JsonObject g = findGame("games", gameId);
            return g != null ? g : findGame("starline_games", gameId);
        }
    }

    /** The last OTP handed out for a mobile number, or null. */
    public String otp(String mobile) {
        synchronized (lock) {
            return otps.get(mobile);
        }
    }

    /** An admin credit: adds points to the wallet with a ledger row of type "1". */
    public void credit(String mobile, int points, String note) {
        synchronized (lock) {
            JsonObject u = users.get(mobile);
            if (u == null) throw new IllegalArgumentException("No user with mobile " + mobile);
            book(u, points, "1", note, "");
        }
    }

    /**
     * Settles every unsettled bid on the game: bids whose digits equal {@code digits} win
     * points x val_2 / val_1 of their game type's rate (credited, and added to the win history with
     * today's date); the others, and bids of a type with no rate, are settled as lost.
     */
    public void declareResult(String gameId, String digits) {
        synchronized (lock) {
            for (JsonObject bid : bids) {
                if (!str(bid, "game_id").equals(gameId) || bid.get("settled").getAsBoolean()) continue;
                bid.addProperty("settled", true);
                int amount = 0;
                if (str(bid, "digits").equals(digits.trim())) {
                    JsonObject rates = seed.getAsJsonObject(
                            bid.get("starline").getAsBoolean() ? "starline_game_rates" : "game_rates");
                    String type = str(bid, "pana").toLowerCase().replace(' ', '_').replace("triple", "tripple");
                    int stake = intOr(str(rates, type + "_val_1"), 0);
                    int payout = intOr(str(rates, type + "_val_2"), 0);
                    if (stake > 0) amount = (int) ((long) intOr(str(bid, "points"), 0) * payout / stake);
                }
                bid.addProperty("outcome", amount > 0 ? "won" : "lost");
                if (amount <= 0) continue;
                JsonObject u = byId(str(bid, "user_id"));
                String note = "Win " + str(bid, "game_name") + " " + str(bid, "pana") + " " + str(bid, "digits");
                JsonObject row = book(u, amount, "1", note, "");
                JsonObject win = row(u, "amount", String.valueOf(amount), "transaction_type", "1",
                        "transaction_note", note, "amount_status", "1",
                        "tx_request_number", str(row, "tx_request_number"),
                        "wining_date", LocalDate.now().toString());
                for (String k : new String[]{"game_name", "pana", "session", "digits", "closedigits"}) {
                    win.add(k, bid.get(k));
                }
                win.addProperty("starline", bid.get("starline").getAsBoolean());
                wins.add(win);
            }
        }
    }

    /**
     * Decides the user's pending withdraw requests: approved ones get request_status "2", rejected
     * ones "1" and their points back (a ledger row of type "1").
     */
    public void settleWithdrawals(String mobile, boolean approve) {
        synchronized (lock) {
            JsonObject u = users.get(mobile);
            if (u == null) throw new IllegalArgumentException("No user with mobile " + mobile);
            for (JsonObject w : withdrawals) {
                if (!str(w, "user_id").equals(str(u, "user_id")) || !str(w, "request_status").equals("0")) continue;
                w.addProperty("request_status", approve ? "2" : "1");
                w.addProperty("remark", approve ? "Paid" : "Rejected");
                if (!approve) book(u, intOr(str(w, "request_amount"), 0), "1",
                        "Withdraw request " + str(w, "request_number") + " rejected", "");
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                sendImage(ex, IMAGES.resolve(path.substring("/img/".length())).normalize());
                return;
            }
            Function<JsonObject, JsonObject> route = routes.get(path.startsWith("/") ? path.substring(1) : path);
            if (route == null || !"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 404, fail("Not found"));
                return;
            }
            JsonObject request;
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                request = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                send(ex, 200, fail("Invalid request"));
                return;
            }
            JsonObject answer;
            try {
                synchronized (lock) {
                    answer = route.apply(request);
                }
            } catch (RuntimeException e) {
                send(ex, 500, fail("Internal server error: " + e));
                return;
            }
            send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers with the image file, or 404 when it is not in {@link #IMAGES}. */
    private static void sendImage(HttpExchange ex, Path file) throws IOException {
        if (!file.startsWith(IMAGES) || !Files.isRegularFile(file)) {
            send(ex, 404, fail("Not found"));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private void routes() {
        routes.put("api-check-mobile", this::checkMobile);
        routes.put("api-resend-otp", this::resendOtp);
        routes.put("api-user-registration", this::register);
        routes.put("api-user-login", this::login);
        routes.put("api-forget-check-mobile", this::forgetCheckMobile);
        routes.put("api-forgot-password", this::forgotPassword);
        routes.put("api-get-profile", this::profile);
        routes.put("api-profile-update", this::profileUpdate);
        routes.put("api-get-dashboard-data", this::dashboard);
        routes.put("api-get-slider-images", this::sliderImages);
        routes.put("api-user-wallet-balance", this::walletBalance);
        routes.put("api-wallet-transaction-history", this::walletHistory);
        routes.put("api-get-current-date", this::currentDate);
        routes.put("api-check-game-status", r -> gameStatus(r, false));
        routes.put("api-check-starline-game-status", r -> gameStatus(r, true));
        routes.put("api-submit-bid", r -> submitBid(r, false));
        routes.put("api-starline-submit-bid", r -> submitBid(r, true));
        routes.put("api-bid-history-data", r -> bidHistory(r, false));
        routes.put("api-starline-bid-history-data", r -> bidHistory(r, true));
        routes.put("api-wining-history-data", r -> winHistory(r, false));
        routes.put("api-starline-wining-history-data", r -> winHistory(r, true));
        routes.put("api-game-rates", r -> rates("game_rates"));
        routes.put("api-starline-game-rates", r -> rates("starline_game_rates"));
        routes.put("api-starline-game", this::starlineGames);
        routes.put("api-how-to-play", r -> seedList("content", "how_to_play"));
        routes.put("api-get-contact-details", r -> seedList("contact_details", "contact_details"));
        routes.put("api-admin-bank-details", r -> seedList("bank_details", "admin_bank_details"));
        routes.put("api-check-user-for-transfer-amt", this::checkTransferUser);
        routes.put("api-user-transfer-wallet-balance", this::transfer);
        routes.put("api-user-payment-method-list", this::paymentMethods);
        routes.put("api-user-withdraw-fund-request", this::withdrawRequest);
        routes.put("api-user-withdraw-transaction-history", this::withdrawHistory);
        routes.put("api-get-user-payment-details", this::paymentDetails);
        routes.put("api-add-user-bank-details", this::addBankDetails);
        routes.put("api-add-user-upi-details", this::addUpiDetails);
        routes.put("api-last-fund-request-detail", this::lastFundRequest);
        routes.put("api-add-money-via-upi", this::addMoney);
        routes.put("api-get-auto-deposit-list", this::depositList);
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject checkMobile(JsonObject r) {
        String mobile = str(r, "mobile");
        if (mobile.isEmpty()) return fail("Enter your mobile number");
        if (users.containsKey(mobile)) return fail("Mobile number already registered");
        return with(ok("OTP sent to " + mobile), "otp", newOtp(mobile));
    }

    private JsonObject resendOtp(JsonObject r) {
        String mobile = str(r, "mobile");
        if (mobile.isEmpty()) return fail("Enter your mobile number");
        return with(ok("OTP sent again to " + mobile), "otp", newOtp(mobile));
    }

    private JsonObject forgetCheckMobile(JsonObject r) {
        String mobile = str(r, "mobile");
        if (!users.containsKey(mobile)) return fail("Mobile number is not registered");
        return with(ok("OTP sent to " + mobile), "otp", newOtp(mobile));
    }

    private JsonObject register(JsonObject r) {
        String mobile = str(r, "mobile");
        String password = str(r, "password");
        if (mobile.isEmpty() || password.isEmpty()) return fail("Mobile number and password are required");
        if (users.containsKey(mobile)) return fail("Mobile number already registered");
        JsonObject u = addUser(str(r, "name"), str(r, "email"), mobile, password, str(r, "security_pin"));
        return copy(ok("Registration successful"), u, "user_id", "user_name", "mobile", "email", "security_pin");
    }

    private JsonObject login(JsonObject r) {
        JsonObject u = users.get(str(r, "mobile"));
        if (u == null || !str(u, "password").equals(str(r, "password"))) {
            return fail("Invalid mobile number or password");
        }
        if (str(u, "account_block_status").equals("0")) return fail("Your account is blocked");
        JsonObject out = copy(ok("Login successful"), u, "user_id", "user_name", "email", "mobile", "security_pin");
        return with(out, "mobile_no", str(settings, "mobile_no"));
    }

    private JsonObject forgotPassword(JsonObject r) {
        JsonObject u = users.get(str(r, "mobile"));
        if (u == null) return fail("Mobile number is not registered");
        String password = str(r, "new_pass");
        if (password.isEmpty()) return fail("Enter a new password");
        u.addProperty("password", password);
        return ok("Password changed successfully");
    }

    private JsonObject profile(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        JsonObject p = copy(new JsonObject(), u, "user_name", "email", "mobile");
        p.addProperty("wallet_balance", String.valueOf(balance(u)));
        return list(ok(null), "profile", p);
    }

    private JsonObject profileUpdate(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        if (str(r, "user_name").isEmpty()) return fail("Enter your name");
        u.addProperty("user_name", str(r, "user_name"));
        u.addProperty("email", str(r, "email"));
        return ok("Profile updated successfully");
    }

    // ---------------------------------------------------------------- home, games, rates

    private JsonObject dashboard(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        JsonObject out = copy(new JsonObject(), settings, "withdraw_status", "maintainence_msg_status",
                "app_maintainence_msg", "share_msg", "transfer_point_status", "mobile_no", "app_link",
                "user_current_version", "user_minimum_version", "pop_status", "message", "link",
                "link_btn_text", "action_type", "action_btn_text");
        out.addProperty("wallet_amt", u == null ? "0" : String.valueOf(balance(u)));
        out.addProperty("betting_status", u == null ? "1" : str(u, "betting_status"));
        out.addProperty("account_block_status", u == null ? "1" : str(u, "account_block_status"));
        out.addProperty("status", "true");
        out.addProperty("app_date", LocalDate.now().format(SHOW_DATE));
        out.add("result", games("games", GAME_KEYS));
        return out;
    }

    private JsonObject starlineGames(JsonObject r) {
        JsonObject out = ok(null);
        out.addProperty("web_starline_chart_url", str(settings, "starline_chart_url"));
        out.add("result", games("starline_games", STARLINE_KEYS));
        return out;
    }

    private JsonObject sliderImages(JsonObject r) {
        JsonArray images = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("slider_images")) {
            String url = e.getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("slider_image", url.startsWith("http") ? url : baseUrl() + url);
            images.add(o);
        }
        if (images.size() == 0) return fail("No slider images");
        return with(ok(null), "sliderdata", images);
    }

    private JsonObject currentDate(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        JsonObject out = ok(null);
        out.addProperty("wallet_amt", u == null ? "0" : String.valueOf(balance(u)));
        out.addProperty("min_bid_amount", String.valueOf(minBid()));
        out.addProperty("max_bid_amount", String.valueOf(maxBid()));
        out.addProperty("date", LocalDate.now().format(SHOW_DATE));
        out.addProperty("new_date", LocalDate.now().toString());
        return out;
    }

    private JsonObject gameStatus(JsonObject r, boolean starline) {
        JsonObject g = findGame(starline ? "starline_games" : "games", str(r, "game_id"));
        if (g == null || !running(g)) {
            return fail(starline ? "Betting is closed for this game" : "Betting is closed for today");
        }
        JsonObject out = ok(str(g, "msg").isEmpty() ? "Betting is running" : str(g, "msg"));
        if (!starline) out.addProperty("game_status", str(g, "game_status").isEmpty() ? "1" : str(g, "game_status"));
        return out;
    }

    private JsonObject rates(String key) {
        return list(ok(null), "game_rates", seed.getAsJsonObject(key).deepCopy());
    }

    private JsonObject seedList(String outKey, String seedKey) {
        return list(ok(null), outKey, seed.getAsJsonObject(seedKey).deepCopy());
    }

    // ---------------------------------------------------------------- bids and wins

    private JsonObject submitBid(JsonObject r, boolean starline) {
        JsonObject bid = r.has("new_result") && r.get("new_result").isJsonObject()
                ? r.getAsJsonObject("new_result") : null;
        if (bid == null) return fail("Invalid bid");
        JsonObject u = byId(str(bid, "user_id"));
        if (u == null) return fail("User not found");
        if (str(u, "account_block_status").equals("0")) return fail("Your account is blocked");
        if (str(u, "betting_status").equals("0")) return fail("Betting is disabled for your account");
        JsonObject game = findGame(starline ? "starline_games" : "games", str(bid, "gameid"));
        if (game == null || !running(game)) return fail("Betting is closed for today");
        JsonArray items = bid.has("result") && bid.get("result").isJsonArray() ? bid.getAsJsonArray("result") : null;
        if (items == null || items.size() == 0) return fail("Add at least one bid");
        String pana = str(bid, "pana");
        if (pana.isEmpty()) return fail("Select a game type");
        boolean closeOnly = !starline && str(game, "game_status").equals("2");
        int min = minBid(), max = maxBid();
        long sum = 0;
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Integer points = intOf(str(item, "points"));
            if (points == null || points < min || points > max) {
                return fail("Points must be between " + min + " and " + max);
            }
            if (str(item, "digits").isEmpty()) return fail("Enter the digits of every bid");
            String session = str(item, "session").isEmpty() ? str(bid, "session") : str(item, "session");
            if (closeOnly && session.equalsIgnoreCase("Open")) return fail("Open session is closed for this game");
            sum += points;
        }
        if (sum > balance(u)) return fail("Insufficient wallet balance");
        LocalDate date = parseDate(str(bid, "bid_date"));
        String gameName = str(game, "game_name");
        book(u, (int) sum, "2", "Bid on " + gameName + " (" + pana + ")", "");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String session = str(item, "session").isEmpty() ? str(bid, "session") : str(item, "session");
            JsonObject row = row(u, "game_id", str(game, "game_id"), "game_name", gameName, "pana", pana,
                    "session", session, "digits", str(item, "digits"), "closedigits", str(item, "closedigits"),
                    "points", String.valueOf(intOf(str(item, "points"))), "bid_tx_id", newNumber(),
                    "bid_date", (date == null ? LocalDate.now() : date).toString());
            row.addProperty("starline", starline);
            row.addProperty("settled", false);
            bids.add(row);
        }
        return ok("Bid placed successfully");
    }

    private JsonObject bidHistory(JsonObject r, boolean starline) {
        LocalDate from = parseDate(str(r, "bid_from")), to = parseDate(str(r, "bid_to"));
        JsonArray out = rows(bids, mine(r, starline, "bid_date", from, to), BID_KEYS);
        if (out.size() == 0) return fail("No bid history found");
        return with(ok(null), "bid_data", out);
    }

    private JsonObject winHistory(JsonObject r, boolean starline) {
        LocalDate from = parseDate(str(r, "date_from")), to = parseDate(str(r, "date_to"));
        JsonArray out = rows(wins, mine(r, starline, "wining_date", from, to), WIN_KEYS);
        if (out.size() == 0) return fail("No winning history found");
        return with(ok(null), "win_data", out);
    }

    /** Rows of the requesting user, of one kind (main or starline), dated within [from, to]. */
    private static Predicate<JsonObject> mine(JsonObject r, boolean starline, String dateKey, LocalDate from, LocalDate to) {
        String userId = str(r, "user_id");
        return row -> {
            if (!str(row, "user_id").equals(userId) || row.get("starline").getAsBoolean() != starline) return false;
            LocalDate d = LocalDate.parse(str(row, dateKey));
            return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        };
    }

    // ---------------------------------------------------------------- wallet and transfers

    private JsonObject walletBalance(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        JsonObject out = copy(ok(null), settings, "transfer_point_status", "min_withdrawal",
                "withdraw_open_time", "withdraw_close_time");
        return with(out, "wallet_amt", String.valueOf(balance(u)));
    }

    private JsonObject walletHistory(JsonObject r) {
        JsonArray out = rows(ledger, row -> str(row, "user_id").equals(str(r, "user_id")), LEDGER_KEYS);
        if (out.size() == 0) return fail("No transaction history");
        return with(ok(null), "transaction_history", out);
    }

    private JsonObject checkTransferUser(JsonObject r) {
        JsonObject to = users.get(str(r, "mobile"));
        if (to == null || to == byId(str(r, "user_id"))) return fail("User not found");
        return with(ok("User found"), "user_name", str(to, "user_name"));
    }

    private JsonObject transfer(JsonObject r) {
        if (str(settings, "transfer_point_status").equals("0")) return fail("Point transfer is disabled");
        JsonObject from = byId(str(r, "user_id"));
        if (from == null) return fail("User not found");
        JsonObject to = users.get(str(r, "mobile"));
        if (to == null || to == from) return fail("User not found");
        Integer points = intOf(str(r, "points"));
        if (points == null || points < 1) return fail("Enter valid points");
        if (points > balance(from)) return fail("Insufficient wallet balance");
        book(from, points, "2", "Points transferred", "Sent to " + str(to, "user_name") + " (" + str(to, "mobile") + ")");
        book(to, points, "3", "Points received", "Received from " + str(from, "user_name") + " (" + str(from, "mobile") + ")");
        return ok(points + " points transferred to " + str(to, "user_name"));
    }

    // ---------------------------------------------------------------- payment details and withdrawals

    private JsonObject paymentDetails(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        return list(ok(null), "payment_details", copy(new JsonObject(), saved(u), PAYMENT_KEYS));
    }

    private JsonObject addBankDetails(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        if (str(r, "ac_number").isEmpty()) return fail("Enter the account number");
        JsonObject p = saved(u);
        copy(p, r, BANK_KEYS);
        if (str(p, "bank_detail_id").isEmpty()) p.addProperty("bank_detail_id", newNumber());
        return ok("Bank details saved successfully");
    }

    private JsonObject addUpiDetails(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        String type = str(r, "upi_type");
        String[] field = switch (type) {
            case "1" -> new String[]{"paytm_no", "paytm_number", "Paytm"};
            case "2" -> new String[]{"google_pay_no", "google_pay_number", "Google Pay"};
            case "3" -> new String[]{"phon_pay_no", "phone_pay_number", "PhonePe"};
            default -> null;
        };
        if (field == null) return fail("Invalid UPI type");
        String number = str(r, field[0]);
        if (number.isEmpty()) return fail("Enter your " + field[2] + " number");
        saved(u).addProperty(field[1], number);
        return ok(field[2] + " number saved successfully");
    }

    private JsonObject paymentMethods(JsonObject r) {
        JsonObject out = ok(null);
        out.addProperty("min_amt", String.valueOf(intOr(str(settings, "min_withdrawal"), 0)));
        JsonArray result = new JsonArray();
        JsonObject u = byId(str(r, "user_id"));
        if (u != null) {
            JsonObject p = saved(u);
            for (String[] m : METHODS) {
                if (str(p, m[2]).isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", m[1]);
                o.addProperty("value", str(p, m[2]));
                o.addProperty("type", m[0]);
                result.add(o);
            }
        }
        return with(out, "result", result);
    }

    private JsonObject withdrawRequest(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        if (str(settings, "withdraw_status").equals("0")) return fail("Withdrawals are closed right now");
        Integer amount = intOf(str(r, "request_amount"));
        int min = intOr(str(settings, "min_withdrawal"), 0);
        if (amount == null || amount < 1) return fail("Enter a valid amount");
        if (amount < min) return fail("Minimum withdrawal is " + min + " points");
        if (amount > balance(u)) return fail("Insufficient wallet balance");
        String userId = str(u, "user_id");
        for (JsonObject w : withdrawals) {
            if (str(w, "user_id").equals(userId) && str(w, "request_status").equals("0")) {
                return fail("Your request is already pending");
            }
        }
        String number = newNumber();
        JsonObject w = copy(row(u, "request_amount", String.valueOf(amount), "request_number", number,
                "request_status", "0", "payment_method", str(r, "payment_method"), "remark", "",
                "payment_receipt", ""), saved(u), "bank_name", "branch_address", "ac_holder_name",
                "ac_number", "ifsc_code", "paytm_number", "google_pay_number", "phone_pay_number");
        withdrawals.add(w);
        book(u, amount, "2", "Withdraw request " + number, "");
        return ok("Withdraw request submitted successfully");
    }

    private JsonObject withdrawHistory(JsonObject r) {
        JsonArray out = rows(withdrawals, w -> str(w, "user_id").equals(str(r, "user_id")), WITHDRAW_KEYS);
        String last = out.size() > 0 && str(out.get(0).getAsJsonObject(), "request_status").equals("0") ? "0" : "1";
        JsonObject answer = out.size() == 0 ? fail("No withdraw history") : with(ok(null), "withdrawdata", out);
        return with(answer, "last_request_status", last);
    }

    // ---------------------------------------------------------------- deposits

    private JsonObject lastFundRequest(JsonObject r) {
        JsonObject limits = new JsonObject();
        limits.addProperty("min_amt", String.valueOf(intOr(str(settings, "min_deposit"), 0)));
        limits.addProperty("max_amt", String.valueOf(intOr(str(settings, "max_deposit"), 0)));
        copy(limits, settings, "other_upi_option", "google_upi_option", "phone_upi_option");
        JsonArray mine = rows(deposits, d -> str(d, "user_id").equals(str(r, "user_id")), DEPOSIT_KEYS);
        if (mine.size() == 0) return copy(fail("No fund request found"), limits, "min_amt", "max_amt",
                "other_upi_option", "google_upi_option", "phone_upi_option");
        JsonObject d = mine.get(0).getAsJsonObject();
        // fund_status "1" approved / "2" rejected; request_status "1" rejected / "2" approved.
        String status = switch (str(d, "fund_status")) {
            case "1" -> "2";
            case "2" -> "1";
            default -> "0";
        };
        JsonObject last = new JsonObject();
        last.addProperty("fund_request_id", str(d, "id"));
        last.addProperty("request_amount", str(d, "amount"));
        last.addProperty("request_number", str(d, "tx_request_number"));
        last.addProperty("request_status", status);
        last.addProperty("insert_date", str(d, "insert_date"));
        return copy(list(ok(null), "last_req_detail", last), limits, "min_amt", "max_amt",
                "other_upi_option", "google_upi_option", "phone_upi_option");
    }

    private JsonObject addMoney(JsonObject r) {
        JsonObject u = byId(str(r, "user_id"));
        if (u == null) return fail("User not found");
        int min = intOr(str(settings, "min_deposit"), 0), max = intOr(str(settings, "max_deposit"), Integer.MAX_VALUE);
        // The fund request's amount is request_amount (listed back as last_req_detail.request_amount).
        Integer amount = intOf(str(r, r.has("request_amount") ? "request_amount" : "amount"));
        if (amount == null || amount < min || amount > max) return fail("Amount must be between " + min + " and " + max);
        String txnId = str(r, "txn_id");
        if (!txnId.isEmpty() && deposits.stream().anyMatch(d -> str(d, "txn_id").equals(txnId))) {
            return fail("This transaction is already recorded");
        }
        String number = newNumber();
        JsonObject d = row(u, "id", newNumber(), "amount", String.valueOf(amount), "tx_request_number", number,
                "txn_id", txnId, "txn_ref", str(r, "txn_ref"), "fund_status", "1", "deposit_type", "1",
                "reject_remark", "");
        deposits.add(d);
        book(u, amount, "1", "Money added via UPI (" + (txnId.isEmpty() ? number : txnId) + ")", "");
        return ok(amount + " points added to your wallet");
    }

    private JsonObject depositList(JsonObject r) {
        JsonArray out = rows(deposits, d -> str(d, "user_id").equals(str(r, "user_id")), DEPOSIT_KEYS);
        if (out.size() == 0) return fail("No deposit history");
        return with(ok(null), "result", out);
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject addUser(String name, String email, String mobile, String password, String pin) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(nextUserId++));
        u.addProperty("user_name", name);
        u.addProperty("email", email);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("security_pin", pin);
        u.addProperty("betting_status", "1");
        u.addProperty("account_block_status", "1");
        u.addProperty("wallet_balance", 0);
        users.put(mobile, u);
        return u;
    }

    private JsonObject byId(String userId) {
        if (userId.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (str(u, "user_id").equals(userId)) return u;
        }
        return null;
    }

    private static int balance(JsonObject u) {
        return intOr(str(u, "wallet_balance"), 0);
    }

    /**
     * Moves points in or out of the wallet and adds the ledger row: type "1" credit and "3" points
     * received add, "2" debit subtracts.
     */
    private JsonObject book(JsonObject u, int amount, String type, String note, String transferNote) {
        int delta = type.equals("2") ? -amount : amount;
        u.addProperty("wallet_balance", balance(u) + delta);
        JsonObject row = row(u, "transaction_id", newNumber(), "amount", String.valueOf(amount),
                "transaction_type", type, "transaction_note", note, "transfer_note", transferNote,
                "amount_status", "1", "tx_request_number", newNumber());
        ledger.add(row);
        return row;
    }

    /** The user's saved payment details, every key present ("" when unset). */
    private JsonObject saved(JsonObject u) {
        return payments.computeIfAbsent(str(u, "user_id"), id -> {
            JsonObject p = new JsonObject();
            for (String k : PAYMENT_KEYS) p.addProperty(k, "");
            return p;
        });
    }

    /** A new state row for a user with a time stamp and the given key/value pairs. */
    private static JsonObject row(JsonObject u, String... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", str(u, "user_id"));
        o.addProperty("insert_date", LocalDateTime.now().format(STAMP));
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** Copies of the matching rows, newest first, holding just the given keys. */
    private static JsonArray rows(List<JsonObject> list, Predicate<JsonObject> filter, String... keys) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (filter.test(list.get(i))) out.add(copy(new JsonObject(), list.get(i), keys));
        }
        return out;
    }

    private JsonArray games(String seedKey, String[] keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(seedKey)) {
            JsonObject g = copy(new JsonObject(), e.getAsJsonObject(), keys);
            g.addProperty("msg_status", running(e.getAsJsonObject()) ? 1 : 0);
            out.add(g);
        }
        return out;
    }

    private JsonObject findGame(String seedKey, String gameId) {
        for (JsonElement e : seed.getAsJsonArray(seedKey)) {
            if (str(e.getAsJsonObject(), "game_id").equals(gameId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean running(JsonObject game) {
        return intOr(str(game, "msg_status"), 0) == 1;
    }

    private int minBid() {
        return intOr(str(settings, "min_bid_amount"), 1);
    }

    private int maxBid() {
        return intOr(str(settings, "max_bid_amount"), Integer.MAX_VALUE);
    }

    private String newOtp(String mobile) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        return otp;
    }

    private String newNumber() {
        return String.valueOf(nextNumber++);
    }

    private static JsonObject loadSeed() throws IOException {
        Path path = Path.of(System.getProperty("seed", "stubs/server/seed.json"));
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Bad seed file " + path.toAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        if (msg != null) o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(String.valueOf(value)));
        return o;
    }

    /** Adds {key: [item]} to o. */
    private static JsonObject list(JsonObject o, String key, JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        o.add(key, a);
        return o;
    }

    /** Copies the keys from src into dst as strings ("" when missing). */
    private static JsonObject copy(JsonObject dst, JsonObject src, String... keys) {
        for (String k : keys) dst.addProperty(k, str(src, k));
        return dst;
    }

    /** A request or state value as trimmed text; "" when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    /** A whole number written as text ("10", "10.0"), or null. */
    private static Integer intOf(String s) {
        try {
            return new BigDecimal(s.trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return null;
        }
    }

    private static int intOr(String s, int fallback) {
        Integer v = intOf(s);
        return v == null ? fallback : v;
    }

    /** "yyyy-MM-dd", unpadded "y-M-d", or "d-M-yyyy"; null when blank or not a date. */
    private static LocalDate parseDate(String s) {
        String[] p = s.trim().split("[-/]");
        if (p.length != 3) return null;
        try {
            int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]), c = Integer.parseInt(p[2]);
            return p[0].length() == 4 ? LocalDate.of(a, b, c) : LocalDate.of(c, b, a);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
