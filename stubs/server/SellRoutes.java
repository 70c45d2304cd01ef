package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server paths for selling metal, the saved bank account and withdrawing the wallet.
 * A sell or withdrawal is recorded in the user's ledger as one map: a sell under SellList's names
 * (bi_sell_*), a withdrawal under WithdrawList's (bi_withdraw_*), and whatever moves the wallet
 * also under LedgerList's (bi_ledger_*), so each shows in its passbook tab (see PassbookRoutes).
 */
final class SellRoutes {

    private static final String[] BANK_FIELDS = {"bi_user_bank_name", "bi_user_bank_acno",
            "bi_user_bank_acname", "bi_user_bank_ifsc_code"};

    private SellRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        // details?param=bank&type=view: the saved account (an empty account number while none is saved).
        server.on("details", req -> {
            if (!"bank".equals(req.param("param"))) {
                throw new StandInServer.Refused(404, "No such details: " + req.param("param"));
            }
            State.User user = state.session(req);
            JsonObject answer = AccountRoutes.ok("");
            synchronized (user) {
                for (String field : BANK_FIELDS) {
                    answer.addProperty(field, user.bank.getOrDefault(field, ""));
                }
                answer.addProperty("bi_user_bank_branch", user.bank.getOrDefault("bi_user_bank_branch", ""));
                answer.addProperty("bi_user_bank_details_complete", user.bank.isEmpty() ? "0" : "1");
            }
            return answer;
        });

        server.on("editbankdetails", req -> {
            State.User user = state.session(req);
            for (String field : BANK_FIELDS) {
                if (req.param("UserBankDetails[" + field + "]").trim().isEmpty()) {
                    return AccountRoutes.failed("Please fill in every bank detail");
                }
            }
            synchronized (user) {
                for (String field : BANK_FIELDS) {
                    user.bank.put(field, req.param("UserBankDetails[" + field + "]").trim());
                }
            }
            return AccountRoutes.ok("Bank details saved successfully");
        });

        server.on("webtradingsell", req -> {
            State.User user = state.session(req);
            boolean gold = "G-Units".equals(req.param("type_sell"));
            double grams = Double.parseDouble(req.param("lots"));
            double rate = gold ? state.goldSellRate : state.silverSellRate;
            boolean toBank = "bank".equals(req.param("credit_type"));
            synchronized (user) {
                if (grams <= 0 || grams > (gold ? user.gold : user.silver)) {
                    return AccountRoutes.failed("You don't have sufficient " + (gold ? "gold" : "silver") + " to sell");
                }
                if (toBank && user.bank.isEmpty()) {
                    return AccountRoutes.failed("Please add your bank details first");
                }
                double amount = Math.round(grams * rate * 100) / 100.0;
                if (gold) {
                    user.gold -= grams;
                } else {
                    user.silver -= grams;
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                String id = state.nextTransactionId("S");
                entry.put("bi_sell_id", id);
                entry.put("bi_user_account_id", user.accountId);
                entry.put("bi_sell_type", gold ? "Gold" : "Silver");
                entry.put("bi_sell_no_of_lots", String.valueOf(grams));
                entry.put("bi_sell_rate", String.valueOf(rate));
                entry.put("bi_sell_total_val", String.valueOf(amount));
                entry.put("bi_sell_datetime", BuyRoutes.now());
                entry.put("bi_sell_status", "Completed");
                entry.put("bi_transfer_flag", "0");
                entry.put("bi_sell_withdraw_id", toBank ? user.bank.get("bi_user_bank_acno") : "Wallet");
                if (!toBank) {
                    user.wallet += amount;
                    BuyRoutes.ledger(state, user, entry, amount, "1", "Sold " + grams + " gms of " + entry.get("bi_sell_type"));
                }
                user.ledger.add(entry);
                return AccountRoutes.ok("Sold " + grams + " gms for Rs " + amount);
            }
        });

        server.on("withdraw", req -> {
            State.User user = state.session(req);
            double amount = Double.parseDouble(req.param("Withdraw[bi_withdraw_amount]"));
            synchronized (user) {
                if (amount <= 0 || amount > user.wallet) {
                    return AccountRoutes.failed("You don't have sufficient wallet balance");
                }
                if (!req.param("Withdraw[bi_withdraw_acno]").equals(user.bank.get("bi_user_bank_acno"))) {
                    return AccountRoutes.failed("Please withdraw to your saved bank account");
                }
                user.wallet -= amount;
                Map<String, Object> entry = new LinkedHashMap<>();
                String id = state.nextTransactionId("W");
                entry.put("bi_withdraw_id", id);
                entry.put("bi_user_id", user.userId);
                entry.put("bi_user_account_id", user.accountId);
                for (String field : new String[]{"bi_user_account_fullname", "bi_withdraw_bank", "bi_withdraw_branch",
                        "bi_withdraw_acno", "bi_withdraw_ifsc"}) {
                    entry.put(field, req.param("Withdraw[" + field + "]"));
                }
                entry.put("bi_withdraw_amount", String.valueOf(amount));
                entry.put("bi_withdraw_date", BuyRoutes.now());
                entry.put("bi_withdraw_status", "Pending");
                entry.put("bi_withdraw_mode_payment", "");
                entry.put("bi_withdraw_payment_refno", "");
                entry.put("bi_withdraw_paymentdate", "");
                BuyRoutes.ledger(state, user, entry, amount, "0", "Withdrawal " + id + " to account " + entry.get("bi_withdraw_acno"));
                user.ledger.add(entry);
                return AccountRoutes.ok("Your request to withdraw Rs " + amount + " has been received");
            }
        });
    }
}
