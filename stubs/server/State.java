package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's in-memory state: users and their sessions, OTPs it has sent, and the
 * reference lists it serves. Each area adds what its jobs change.
 */
public class State {

    /** One customer account. */
    public static class User {
        public final String mobile;
        public final String accountId;
        public final String userId;
        public String token = "";
        public String fullName = "";
        public String email = "";
        /** The device id (push token) the app sent with its last login. */
        public String deviceId = "";
        public boolean registered;
        /** Holdings in grams, and the wallet in rupees. */
        public double gold;
        public double silver;
        public double wallet;
        /** The saved bank account's fields as the app sends them (empty until one is saved). */
        public final Map<String, String> bank = new LinkedHashMap<>();
        /** Every transaction, oldest first: each a map of the fields the app's lists read. */
        public final List<Map<String, Object>> ledger = new ArrayList<>();
        /** Whether the vault earns interest (the vault's interest switch). */
        public volatile boolean interest = true;
        /** SIP plans (siplist fields), their instalment trades (uspdetails fields), goals and events. */
        public final List<Map<String, String>> sips = new ArrayList<>(), sipTrades = new ArrayList<>(), goals = new ArrayList<>(), events = new ArrayList<>();
        /** Profile fields saved from the profile screen: bi_user_account_address, _city, _state, _pincode. */
        public final Map<String, String> profile = new LinkedHashMap<>();
        /** The KYC record under kycdetails' keys, and the uploaded documents by file name. */
        public final Map<String, Object> kyc = new LinkedHashMap<>();
        public final Map<String, byte[]> kycFiles = new LinkedHashMap<>();
        /** A blocked account: its login after the OTP leads to KYC. */
        public boolean blocked;
        /** Users who registered with this user's referral code, each a Referee_data row. */
        public final List<Map<String, Object>> referrals = new ArrayList<>();

        User(String mobile, String accountId, String userId) {
            this.mobile = mobile;
            this.accountId = accountId;
            this.userId = userId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public final List<String> banks = new ArrayList<>(Arrays.asList(
            "Andhra Bank", "Bank of Baroda", "Canara Bank", "HDFC Bank", "ICICI Bank",
            "Punjab National Bank", "State Bank of India", "Union Bank of India"));
    public final Shop shop = new Shop();
    /** Current rates in rupees per gram. */
    public double goldBuyRate = 6350.25;
    public double goldSellRate = 6180.50;
    public double silverBuyRate = 78.40;
    public double silverSellRate = 74.10;
    /** The app's settings (appconfig): minimum amounts in rupees, the sell lock and its message, and the notes it shows. */
    public int sellBankMinimum = 500, sellWalletMinimum = 500, withdrawMinimum = 500;
    public boolean sellLock;
    public String sellLockMessage = "", headerNote = "Rates include 3% GST", paymentCharges = "No extra charges for UPI and net banking";
    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    /** The last OTP sent to each mobile number. */
    public final Map<String, String> otps = new LinkedHashMap<>();
    /** Gold in grams a referrer earns for each user who registers with their referral code. */
    public double referralGold = 0.1;
    /** Jewellers, their stores and the redemptions made at them (offline redemption). */
    public final Jewellers jewellers = new Jewellers();

    public synchronized User userFor(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            int id = nextId++;
            user = new User(mobile, String.valueOf(nextId++), String.valueOf(id));
            usersByMobile.put(mobile, user);
        }
        return user;
    }

    public synchronized String newOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        System.out.println("[stand-in server] OTP for " + mobile + ": " + otp);
        return otp;
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /**
     * A registered user with a live session, as after a login with OTP (for tests and the start); a session
     * that is already live is kept, so requests still on their way with it are answered.
     */
    public synchronized User loggedIn(String mobile) {
        User user = userFor(mobile);
        user.registered = true;
        if (user.token.isEmpty()) {
            user.token = newToken();
        }
        return user;
    }

    /** The user of the account id a request names. */
    public synchronized User account(String accountId) {
        for (User user : usersByMobile.values()) {
            if (user.accountId.equals(accountId)) {
                return user;
            }
        }
        throw new StandInServer.Refused(400, "No account " + accountId);
    }

    public synchronized String nextTransactionId(String prefix) {
        return prefix + (nextId++);
    }

    /** The user whose session token the request carries. */
    public synchronized User session(StandInServer.Req req) {
        String token = req.header("HTTP_X_ARMSTYB78HF_TOKEN");
        for (User user : usersByMobile.values()) {
            if (!token.isEmpty() && token.equals(user.token)) {
                return user;
            }
        }
        throw new StandInServer.Refused(401, "Your session has expired, please log in again");
    }
}
