package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server paths of the home screen and of buying metal: the wallet (and balance) with the
 * current rates and the payment options, the banners, the priced quote before a buy
 * (prebuyprocess), the online payment of what the wallet does not cover (onlinedeposit, then
 * depositresponse or depositfailure with the gateway's answer; a paid deposit credits the wallet
 * and pays the SIP instalments it covers)
 * and the buy (buyorder), which pays the quote from the wallet and adds its metal at its rate. A buy
 * is one ledger entry under BuyList's names (bi_buy_*) with its wallet debit under LedgerList's
 * (bi_ledger_*).
 */
final class BuyRoutes {

    /** GST on metal, 3%. */
    static final double TAX = 0.03;
    /** Coupons the server honours: code, rupees off. */
    static final Map<String, Double> COUPONS = Map.of("GOLD50", 50.0);
    /** Banner images (paths on this server), by banner. */
    static final String[][] BANNERS = {{"/banners/gold.png", "/banners/silver.png"}, {"/banners/sip.png"}};
    /** Payment options: id, name, code, enabled, gateway up to 50000, gateway above. */
    static final String[][] OPTIONS = {{"0", "Net Banking", "NB", "true", "ATOM", "ATOM"},
            {"1", "Debit Card", "DC", "true", "RAZOR", "ATOM"}, {"2", "Credit Card", "CC", "false", "RAZOR", "RAZOR"},
            {"3", "UPI", "UPI", "true", "RAZOR", "RAZOR"}};

    private BuyRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;
        // The last quote of each user (by mobile) and the deposits not yet answered (by txnid).
        Map<String, Map<String, Object>> quotes = new HashMap<>();
        Map<String, Object[]> deposits = new HashMap<>();

        server.on("wallet", req -> wallet(state, state.session(req)));
        server.on("balance", req -> wallet(state, state.session(req)));

        server.on("banners", req -> {
            state.session(req);
            JsonObject answer = AccountRoutes.ok("");
            JsonArray data = new JsonArray();
            for (int i = 0; i < BANNERS.length; i++) {
                JsonObject banner = new JsonObject();
                banner.addProperty("banner_id", String.valueOf(i + 1));
                banner.addProperty("page", "home");
                JsonArray images = new JsonArray();
                for (String image : BANNERS[i]) {
                    images.add("http://" + req.header("Host") + image);
                }
                banner.add("banner_image", images);
                data.add(banner);
            }
            answer.add("bannerdata", data);
            return answer;
        });

        server.on("prebuyprocess", req -> {
            State.User user = state.session(req);
            boolean gold = "G-Units".equals(req.param("type_buy"));
            double rate = gold ? state.goldBuyRate : state.silverBuyRate;
            String coupon = req.param("couponCode").trim();
            Double off = coupon.isEmpty() ? Double.valueOf(0) : COUPONS.get(coupon.toUpperCase(Locale.ROOT));
            if (off == null) {
                return refusedQuote("Invalid coupon code");
            }
            boolean byAmount = "amount".equals(req.param("quantity_type"));
            double grams = byAmount ? round(number(req.param("amount")) / (1 + TAX) / rate, 4) : number(req.param("lots"));
            if (!(grams > 0)) {
                return refusedQuote("Please enter a valid quantity");
            }
            double net = round(grams * rate, 2);
            double tax = round(net * TAX, 2);
            double toPay = Math.max(0, round(net + tax - off, 2));
            synchronized (user) {
                double fromWallet = Math.min(user.wallet, toPay);
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("gold", gold);
                quote.put("grams", grams);
                quote.put("rate", rate);
                quote.put("net", net);
                quote.put("tax", tax);
                quote.put("toPay", toPay);
                quote.put("coupon", coupon);
                quote.put("off", off);
                quotes.put(user.mobile, quote);
                JsonObject answer = AccountRoutes.ok("");
                answer.addProperty("response_code", 200);
                answer.addProperty("type_buy", req.param("type_buy"));
                answer.addProperty("amount_based_buy", byAmount);
                answer.addProperty("lock_price", money(rate));
                answer.addProperty("lotsInUnits", String.valueOf(grams));
                answer.addProperty("lotsInGrams", grams);
                answer.addProperty("total_buy_excl_tax", money(net));
                answer.addProperty("discount_applied", money(0));
                answer.addProperty("discount_ref_id", "");
                answer.addProperty("net_amount", money(net));
                answer.addProperty("tax_per", "3");
                answer.addProperty("tax_amt", money(tax));
                answer.addProperty("gross_amount", money(net + tax));
                if (!coupon.isEmpty()) {
                    answer.addProperty("couponCode", coupon);
                    answer.addProperty("couponCodeDiscount", money(off));
                }
                answer.addProperty("userWalletBalance", money(user.wallet));
                answer.addProperty("paymentFromBalance", money(fromWallet));
                answer.addProperty("amountToBePaid", money(toPay - fromWallet));
                return answer;
            }
        });

        server.on("onlinedeposit", req -> {
            State.User user = state.session(req);
            double amount = number(req.param("amount"));
            if (!(amount > 0)) {
                return AccountRoutes.failed("Please enter a valid amount");
            }
            String txnId = state.nextTransactionId("TXN");
            synchronized (deposits) {
                deposits.put(txnId, new Object[]{user, amount});
            }
            JsonObject answer = AccountRoutes.ok("");
            answer.addProperty("txnid", txnId);
            answer.addProperty("razorpay_order_id", "order_" + txnId);
            return answer;
        });

        server.on("depositresponse", req -> {
            State.User user = state.session(req);
            Object[] deposit;
            synchronized (deposits) {
                deposit = deposits.get(req.param("mer_txn"));
                if (deposit == null || deposit[0] != user) {
                    return AccountRoutes.failed("No payment is pending under " + req.param("mer_txn"));
                }
                deposits.remove(req.param("mer_txn"));
            }
            if (!req.param("f_code").startsWith("success")) {
                return AccountRoutes.failed("Payment failed");
            }
            double amount = (Double) deposit[1];
            synchronized (user) {
                user.wallet += amount;
                Map<String, Object> entry = new LinkedHashMap<>();
                ledger(state, user, entry, amount, "1", "Online payment " + req.param("mer_txn"));
                user.ledger.add(entry);
                SipRoutes.settle(state, user);
            }
            return AccountRoutes.ok("Payment received");
        });

        // The gateway's refusal: the deposit (by txnid, or by the Razorpay order id) is dropped.
        server.on("depositfailure", req -> {
            state.session(req);
            String txn = req.param("mer_txn").replaceFirst("^order_", "");
            synchronized (deposits) {
                deposits.remove(txn);
            }
            return AccountRoutes.ok("Payment failure recorded");
        });

        server.on("buyorder", req -> {
            State.User user = state.session(req);
            synchronized (user) {
                Map<String, Object> quote = quotes.remove(user.mobile);
                boolean gold = "G-Units".equals(req.param("type_buy"));
                if (quote == null || (Boolean) quote.get("gold") != gold) {
                    return AccountRoutes.failed("Your price has expired, please try again");
                }
                double toPay = (Double) quote.get("toPay");
                if (user.wallet + 0.005 < toPay) {
                    return AccountRoutes.failed("Payment not received");
                }
                double grams = (Double) quote.get("grams");
                double rate = (Double) quote.get("rate");
                user.wallet = round(user.wallet - toPay, 2);
                if (gold) {
                    user.gold = round(user.gold + grams, 4);
                } else {
                    user.silver = round(user.silver + grams, 4);
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                String id = state.nextTransactionId("B");
                String type = gold ? "Gold" : "Silver";
                entry.put("bi_buy_id", id);
                entry.put("bi_user_account_id", user.accountId);
                entry.put("bi_type", type);
                entry.put("bi_buy_no_of_lots", String.valueOf(grams));
                entry.put("bi_buy_rate", money(rate));
                entry.put("bi_buy_rate_excl_vat", money(rate));
                entry.put("bi_buy_rate_incl_vat", money(rate * (1 + TAX)));
                entry.put("bi_buy_vat_value", money((Double) quote.get("tax")));
                entry.put("bi_buy_amount_excl_vat", money((Double) quote.get("net")));
                entry.put("bi_buy_amount_incl_vat", money(toPay));
                entry.put("bi_buy_total_val", money(toPay));
                entry.put("bi_buy_coupon_code", quote.get("coupon"));
                entry.put("bi_buy_discount_amount", money((Double) quote.get("off")));
                entry.put("bi_buy_transaction_id", id);
                entry.put("bi_buy_datetime", now());
                entry.put("bi_transfer_flag", "0");
                ledger(state, user, entry, toPay, "0", "Bought " + grams + " gms of " + type);
                user.ledger.add(entry);
                return AccountRoutes.ok("You have bought " + grams + " gms of " + type);
            }
        });
    }

    /** The wallet with the user's holdings, the current rates and the payment options. */
    static JsonObject wallet(State state, State.User user) {
        JsonObject answer = AccountRoutes.ok("");
        synchronized (user) {
            answer.addProperty("amount", user.wallet);
            answer.addProperty("gUnits", user.gold);
            answer.addProperty("sUnits", user.silver);
        }
        answer.addProperty("gold_buy_rate", state.goldBuyRate);
        answer.addProperty("gold_sell_rate", state.goldSellRate);
        answer.addProperty("silver_buy_rate", state.silverBuyRate);
        answer.addProperty("silver_sell_rate", state.silverSellRate);
        answer.add("payment_gateway_selection_criteria", paymentOptions());
        return answer;
    }

    /** The payment options, {"android": [...]}, as the wallet answer and the settings carry them. */
    static JsonObject paymentOptions() {
        JsonArray android = new JsonArray();
        for (String[] option : OPTIONS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(option[0]));
            item.addProperty("name", option[1]);
            item.addProperty("code", option[2]);
            item.addProperty("enable", Boolean.parseBoolean(option[3]));
            JsonArray ranges = new JsonArray();
            ranges.add(range(option[4], 1, 50000));
            ranges.add(range(option[5], 50001, -1));
            item.add("selection_range", ranges);
            android.add(item);
        }
        JsonObject criteria = new JsonObject();
        criteria.add("android", android);
        return criteria;
    }

    private static JsonObject range(String gateway, int min, int max) {
        JsonObject range = new JsonObject();
        range.addProperty("gateway", gateway);
        range.addProperty("min", min);
        range.addProperty("max", max);
        return range;
    }

    private static JsonObject refusedQuote(String message) {
        JsonObject answer = AccountRoutes.failed(message);
        answer.addProperty("response_code", 400);
        return answer;
    }

    /** Adds the wallet movement to entry under LedgerList's names: type "1" credit, "0" debit. */
    static void ledger(State state, State.User user, Map<String, Object> entry, double amount, String type, String desc) {
        entry.put("bi_ledger_id", state.nextTransactionId("L"));
        entry.put("bi_user_account_id", user.accountId);
        entry.put("bi_ledger_amount", money(amount));
        entry.put("bi_ledger_type", type);
        entry.put("bi_ledger_desc", desc);
        entry.put("bi_ledger_date", now());
        entry.put("bi_ledger_balance", money(user.wallet));
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
