package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server paths for gifting metal and for refer and earn. transferunitsbalance answers the
 * holdings; transferunits moves grams from the sender to the receiver's mobile (a new, unregistered
 * account when none exists) after the OTP the login path sent, recording a SellList-shaped entry
 * (bi_sell_*, bi_transfer_flag 1) in the sender's ledger and a BuyList-shaped one in the receiver's.
 * refer answers the user's referral code and texts; referlist the users who registered with it.
 */
final class GiftRoutes {

    private static final Gson GSON = new Gson();

    private GiftRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.on("transferunitsbalance", req -> {
            State.User user = state.session(req);
            JsonObject rates = new JsonObject();
            synchronized (user) {
                rates.addProperty("gold_grams", String.valueOf(user.gold));
                rates.addProperty("silver_grams", String.valueOf(user.silver));
                rates.addProperty("gold_amount", String.valueOf(BuyRoutes.round(user.gold * state.goldSellRate, 2)));
                rates.addProperty("silver_amount", String.valueOf(BuyRoutes.round(user.silver * state.silverSellRate, 2)));
                rates.addProperty("gold_trade_amount", String.valueOf(BuyRoutes.round(user.gold * state.goldBuyRate, 2)));
                rates.addProperty("silver_trade_amount", String.valueOf(BuyRoutes.round(user.silver * state.silverBuyRate, 2)));
            }
            JsonObject answer = AccountRoutes.ok("");
            answer.add("rates", rates);
            return answer;
        });

        server.on("transferunits", req -> {
            State.User sender = state.session(req);
            String mobile = req.param("transfer_receiver_mobile");
            String unit = req.param("transfer_unit_type");
            boolean gold = "G-Units".equals(unit);
            String sent = state.otps.get(sender.mobile);
            if (sent == null || !sent.equals(req.param("otp"))) {
                return AccountRoutes.failed("Invalid OTP");
            }
            state.otps.remove(sender.mobile);
            double grams;
            try {
                grams = Double.parseDouble(req.param("transfer_no_of_grams"));
            } catch (NumberFormatException e) {
                grams = 0;
            }
            if (!mobile.matches("[1-9][0-9]{9}") || mobile.equals(sender.mobile)) {
                return AccountRoutes.failed("Please enter a valid receiver mobile number");
            }
            if (!gold && !"S-Units".equals(unit) || !(grams > 0)) {
                return AccountRoutes.failed("Please enter a valid quantity");
            }
            State.User receiver = state.userFor(mobile);
            State.User first = sender.mobile.compareTo(mobile) < 0 ? sender : receiver;
            State.User second = first == sender ? receiver : sender;
            double rate = gold ? state.goldSellRate : state.silverSellRate;
            String type = gold ? "Gold" : "Silver";
            synchronized (first) {
                synchronized (second) {
                    if ((gold ? sender.gold : sender.silver) + 1e-9 < grams) {
                        return AccountRoutes.failed("You do not have enough " + type.toLowerCase() + " to gift");
                    }
                    if (gold) {
                        sender.gold = BuyRoutes.round(sender.gold - grams, 4);
                        receiver.gold = BuyRoutes.round(receiver.gold + grams, 4);
                    } else {
                        sender.silver = BuyRoutes.round(sender.silver - grams, 4);
                        receiver.silver = BuyRoutes.round(receiver.silver + grams, 4);
                    }
                    String now = BuyRoutes.now();
                    String value = String.valueOf(BuyRoutes.round(grams * rate, 2));
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("bi_sell_id", state.nextTransactionId("T"));
                    out.put("bi_user_account_id", sender.accountId);
                    out.put("bi_sell_type", type);
                    out.put("bi_sell_no_of_lots", String.valueOf(grams));
                    out.put("bi_sell_rate", String.valueOf(rate));
                    out.put("bi_sell_total_val", value);
                    out.put("bi_sell_datetime", now);
                    out.put("bi_sell_status", "Completed");
                    out.put("bi_transfer_flag", "1");
                    out.put("bi_sell_withdraw_id", mobile);
                    sender.ledger.add(out);
                    Map<String, Object> in = new LinkedHashMap<>();
                    String id = state.nextTransactionId("T");
                    in.put("bi_buy_id", id);
                    in.put("bi_user_account_id", receiver.accountId);
                    in.put("bi_type", type);
                    in.put("bi_buy_no_of_lots", String.valueOf(grams));
                    in.put("bi_buy_rate", String.valueOf(rate));
                    in.put("bi_buy_amount_excl_vat", value);
                    in.put("bi_buy_amount_incl_vat", value);
                    in.put("bi_buy_total_val", value);
                    in.put("bi_buy_transaction_id", id);
                    in.put("bi_buy_datetime", now);
                    in.put("bi_transfer_flag", "1");
                    in.put("bi_from_mobile", sender.mobile);
                    receiver.ledger.add(in);
                }
            }
            JsonObject answer = AccountRoutes.ok(grams + " " + unit + " sent successfully to");
            answer.addProperty("new_user", String.valueOf(!receiver.registered));
            answer.addProperty("name", receiver.fullName);
            return answer;
        });

        server.on("refer", req -> {
            State.User user = state.session(req);
            String code = codeOf(user);
            JsonObject answer = AccountRoutes.ok("");
            answer.addProperty("referral_code", code);
            answer.addProperty("referal_string", "You earn " + state.referralGold + " gm of gold for every friend who joins with your code");
            answer.addProperty("referee_string", "Your friend enters " + code + " when verifying the OTP");
            answer.addProperty("share_string", "Save in gold and silver with me: join with my referral code " + code);
            return answer;
        });

        server.on("referlist", req -> {
            State.User user = state.session(req);
            Map<String, Double> earned = new LinkedHashMap<>();
            JsonObject answer = AccountRoutes.ok("");
            synchronized (user) {
                for (Map<String, Object> row : user.referrals) {
                    earned.merge((String) row.get("unit_type"), (Double) row.get("unit_value"), Double::sum);
                }
                answer.add("Referee_data", GSON.toJsonTree(user.referrals));
            }
            answer.addProperty("gold_refer_earn", BuyRoutes.round(earned.getOrDefault("Gold", 0.0), 4));
            answer.addProperty("silver_refer_earn", BuyRoutes.round(earned.getOrDefault("Silver", 0.0), 4));
            answer.addProperty("refer_amount_earn", BuyRoutes.round(earned.getOrDefault("Cash", 0.0), 2));
            return answer;
        });
    }

    /**
     * Records that user, registering, came with referral code (nothing when the code is empty or the
     * user was registered before); false when no user holds the code.
     */
    static boolean referred(State state, State.User user, String code) {
        if (code.isEmpty() || user.registered) {
            return true;
        }
        for (State.User referrer : state.usersByMobile.values()) {
            if (referrer != user && codeOf(referrer).equalsIgnoreCase(code.trim())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_no", user.userId);
                row.put("mobile_no", user.mobile);
                row.put("unit_type", "Gold");
                row.put("unit_value", state.referralGold);
                synchronized (referrer) {
                    referrer.referrals.add(row);
                }
                return true;
            }
        }
        return false;
    }

    private static String codeOf(State.User user) {
        return "GV" + user.userId;
    }
}
