package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server paths of the wallet and of online deposits into it: an online deposit is started
 * for an amount (a transaction id and a gateway order id), and the gateway's answer credits the
 * wallet with that amount when it says paid.
 */
final class DepositRoutes {

    private DepositRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.on("wallet", req -> wallet(state.session(req)));

        server.on("onlinedeposit", req -> {
            State.User user = state.session(req);
            double amount = number(req.param("amount"));
            if (!(amount > 0)) {
                return AccountRoutes.failed("Please enter a valid amount");
            }
            String txnId = state.nextTransactionId("TXN");
            synchronized (state) {
                state.deposits.put(txnId, new String[]{user.mobile, String.valueOf(amount)});
            }
            JsonObject answer = AccountRoutes.ok("Transaction started");
            answer.addProperty("txnid", txnId);
            answer.addProperty("razorpay_order_id", "order_" + txnId);
            return answer;
        });

        server.on("depositresponse", req -> {
            State.User user = state.session(req);
            String[] deposit;
            synchronized (state) {
                deposit = state.deposits.get(req.param("mer_txn"));
                if (deposit == null || !deposit[0].equals(user.mobile)) {
                    return AccountRoutes.failed("Unknown transaction");
                }
                state.deposits.remove(req.param("mer_txn"));
            }
            if (!req.param("f_code").startsWith("success")) {
                return AccountRoutes.failed("Payment failed");
            }
            double amount = Double.parseDouble(deposit[1]);
            synchronized (user) {
                user.wallet += amount;
                ledger(user, req.param("mer_txn"), "credit", amount, "Online deposit");
            }
            return wallet(user);
        });
    }

    static JsonObject wallet(State.User user) {
        JsonObject answer = AccountRoutes.ok("");
        answer.addProperty("amount", user.wallet);
        answer.addProperty("gUnits", user.gold);
        answer.addProperty("sUnits", user.silver);
        return answer;
    }

    /** Adds a ledger line (the passbook's fields) with the wallet balance after it. */
    static void ledger(State.User user, String id, String type, double amount, String desc) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("bi_ledger_id", id);
        line.put("bi_user_account_id", user.accountId);
        line.put("bi_ledger_type", type);
        line.put("bi_ledger_amount", String.valueOf(amount));
        line.put("bi_ledger_balance", String.valueOf(user.wallet));
        line.put("bi_ledger_desc", desc);
        line.put("bi_ledger_date", SipRoutes.now());
        user.ledger.add(line);
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
