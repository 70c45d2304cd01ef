package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths for offline redemption at jewellers: the paged jeweller and store lists,
 * a user's balance at a store's rate (with a rate lock), the OTP and the redemption itself, the
 * user's redemptions; and for a jeweller user, the store's redemptions, accepting or rejecting them,
 * the report by email and the store's rates. Answers carry status, status_code and data.
 */
final class OfflineRoutes {

    private OfflineRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;
        Jewellers jewellers = state.jewellers;

        server.on("jewellerslisting", req -> {
            state.session(req);
            return page(req, new ArrayList<Object>(jewellers.jewellers), null);
        });

        server.on("storelisting", req -> {
            state.session(req);
            String query = req.param("query").trim().toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Jewellers.Store store : jewellers.stores) {
                String text = (store.fields.get("store_name") + " " + store.fields.get("city")).toLowerCase();
                if (store.fields.get("jeweller_id").equals(req.param("jeweller_id"))
                        || req.param("jeweller_id").isEmpty() && !query.isEmpty() && text.contains(query)) {
                    found.add(store.fields);
                }
            }
            return page(req, found, null);
        });

        // With a store: the user's balance valued at the store's active rate, locked as a block.
        // Without (the saved addresses screen asks with the cart's quote_id): the cart's discount.
        server.on("storebalancebyid", req -> {
            State.User user = state.session(req);
            Jewellers.Store store = jewellers.store(req.param("store_id"));
            if (req.param("store_id").isEmpty()) {
                Shop.Quote quote = state.shop.quotes.get((int) DeliveryRoutes.number(req.param("quote_id")));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("success", "true");
                answer.put("discount_val", quote == null ? 0 : state.shop.coupons.getOrDefault(quote.couponCode, 0.0));
                return answer;
            }
            if (store == null) {
                return status("failed", 404, "No such store", null);
            }
            double gold = rate(state, store, true);
            double silver = rate(state, store, false);
            String blockId = state.nextTransactionId("BLK");
            synchronized (jewellers) {
                jewellers.blocks.put(blockId, new Jewellers.Block(store.id(), gold, silver));
            }
            Map<String, Object> balance = new LinkedHashMap<>();
            balance.put("gold_total_grams", String.format("%.4f", user.gold));
            balance.put("gold_amount", String.format("%.2f", user.gold * gold));
            balance.put("silver_total_grams", String.format("%.4f", user.silver));
            balance.put("silver_amount", String.format("%.2f", user.silver * silver));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", balance);
            data.put("gold_rate_units", gold);
            data.put("silver_rate_units", silver);
            data.put("gold_rate_grams", gold);
            data.put("silver_rate_grams", silver);
            data.put("block_id", blockId);
            data.put("type", store.activeRate);
            return status("success", 200, "", data);
        });

        server.on("generateotp", req -> {
            State.User user = state.session(req);
            state.newOtp(user.mobile);
            return status("success", 200, "OTP sent to " + user.mobile, null);
        });

        // The amount is paid in metal at the locked rate plus 3% tax; the OTP must match and the lock be this store's.
        server.on("submitofflinesell", req -> {
            State.User user = state.session(req);
            boolean gold = req.param("metal_type").equals("Gold");
            Jewellers.Block block = jewellers.blocks.get(req.param("block_id"));
            Jewellers.Store store = jewellers.store(req.param("jeweller_store_id"));
            double amount = DeliveryRoutes.number(req.param("amount_to_sell"));
            synchronized (state) {
                if (!req.param("otp").equals(state.otps.get(user.mobile))) {
                    return status("failed", 400, "Invalid OTP", null);
                }
                if (block == null || store == null || !block.storeId.equals(store.id())) {
                    return status("failed", 400, "No rate is locked for this store", null);
                }
                double rate = gold ? block.goldRate : block.silverRate;
                double grams = Math.round(amount / (rate * 1.03) * 10000) / 10000.0;
                if (amount <= 0 || grams > (gold ? user.gold : user.silver)) {
                    return status("failed", 400, "Insufficient " + req.param("metal_type") + " balance", null);
                }
                state.otps.remove(user.mobile);
                if (gold) {
                    user.gold -= grams;
                } else {
                    user.silver -= grams;
                }
                double sellRate = gold ? state.goldSellRate : state.silverSellRate;
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("transaction_id", state.nextTransactionId("OFR"));
                t.put("store_id", store.id());
                t.put("jeweller_name", store.fields.get("jeweller_name"));
                t.put("jeweller_store_name", store.fields.get("store_name"));
                t.put("user_name", user.fullName);
                t.put("user_mobile_number", user.mobile);
                t.put("metal_type", req.param("metal_type"));
                t.put("grams", String.format("%.4f", grams));
                t.put("amount", String.format("%.2f", amount));
                t.put("jeweller_sell_rate", String.format("%.2f", rate));
                t.put("jeweller_sell_amount", String.format("%.2f", amount));
                t.put("sell_rate", String.format("%.2f", sellRate));
                t.put("sell_amount", String.format("%.2f", grams * sellRate));
                t.put("status", "processing");
                t.put("created_at", BuyRoutes.now());
                t.put("updated_at", t.get("created_at"));
                jewellers.transactions.add(t);
                DeliveryRoutes.ledger(state, user, "Redeemed " + t.get("grams") + " g " + t.get("metal_type")
                        + " at " + store.fields.get("store_name"), amount);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", "processing");
                data.put("transaction_id", t.get("transaction_id"));
                return status("success", 200, "Your redemption is being processed", data);
            }
        });

        server.on("offlinetransactionspage", req -> {
            State.User user = state.session(req);
            return page(req, transactions(jewellers, "user_mobile_number", user.mobile), null);
        });

        server.on("fetchtransactions", req -> {
            Jewellers.Store store = storeOf(state, req);
            return page(req, transactions(jewellers, "store_id", store.id()), "1");
        });

        // The app sends the transaction id as from_date and the new status as to_date.
        server.on("submittransaction", req -> {
            Jewellers.Store store = storeOf(state, req);
            for (Object o : transactions(jewellers, "store_id", store.id())) {
                @SuppressWarnings("unchecked")
                Map<String, Object> t = (Map<String, Object>) o;
                if (t.get("transaction_id").equals(req.param("from_date")) && t.get("status").equals("processing")) {
                    synchronized (state) {
                        t.put("status", req.param("to_date"));
                        t.put("updated_at", BuyRoutes.now());
                        if (req.param("to_date").equals("rejected")) {
                            State.User user = state.userFor((String) t.get("user_mobile_number"));
                            double grams = Double.parseDouble((String) t.get("grams"));
                            if (t.get("metal_type").equals("Gold")) {
                                user.gold += grams;
                            } else {
                                user.silver += grams;
                            }
                        }
                    }
                    Map<String, Object> answer = status("success", 200, "Transaction " + req.param("to_date"), null);
                    answer.put("response_code", 200);
                    return answer;
                }
            }
            Map<String, Object> answer = status("failed", 404, "No open transaction " + req.param("from_date"), null);
            answer.put("response_code", 404);
            return answer;
        });

        server.on("sendtransactionreport", req -> {
            Jewellers.Store store = storeOf(state, req);
            if (!req.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return status("failed", 400, "Invalid email address", null);
            }
            int count = 0;
            for (Object o : transactions(jewellers, "store_id", store.id())) {
                String day = ((String) ((Map<?, ?>) o).get("created_at")).substring(0, 10);
                if (day.compareTo(req.param("from_date")) >= 0 && day.compareTo(req.param("to_date")) <= 0) {
                    count++;
                }
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("store_id", store.id());
            report.put("from_date", req.param("from_date"));
            report.put("to_date", req.param("to_date"));
            report.put("email", req.param("email"));
            report.put("count", count);
            synchronized (jewellers) {
                jewellers.reports.add(report);
            }
            return status("success", 200, "The report of " + count + " transactions from " + req.param("from_date")
                    + " to " + req.param("to_date") + " was sent to " + req.param("email"), null);
        });

        server.on("getstorerate", req -> {
            Jewellers.Store store = storeOf(state, req);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sell_rates", rates(state.goldSellRate, state.silverSellRate));
            data.put("store_rates", rates(store.goldRate, store.silverRate));
            data.put("active_rate", store.activeRate);
            return status("success", 200, "", data);
        });

        server.on("updaterateflag", req -> {
            Jewellers.Store store = storeOf(state, req);
            store.activeRate = req.param("rate_code").equals("1") ? "store_rates" : "sell_rates";
            return status("success", 200, store.activeRate.equals("store_rates")
                    ? "The store rate is now applied" : "The sell rate is now applied", null);
        });

        server.on("updatestorerate", req -> {
            Jewellers.Store store = storeOf(state, req);
            double gold = DeliveryRoutes.number(req.param("gold_rate"));
            double silver = DeliveryRoutes.number(req.param("silver_rate"));
            if (gold <= state.goldSellRate || silver <= state.silverSellRate) {
                return status("failed", 400, "The store rates must be above the sell rates", null);
            }
            store.goldRate = gold;
            store.silverRate = silver;
            store.activeRate = "store_rates";
            return status("success", 200, "The store rates are updated", null);
        });
    }

    private static double rate(State state, Jewellers.Store store, boolean gold) {
        if (store.activeRate.equals("store_rates")) {
            return gold ? store.goldRate : store.silverRate;
        }
        return gold ? state.goldSellRate : state.silverSellRate;
    }

    private static Map<String, Object> rates(double gold, double silver) {
        Map<String, Object> rates = new LinkedHashMap<>();
        rates.put("gold_rate_units", String.format("%.2f", gold));
        rates.put("silver_rate_units", String.format("%.2f", silver));
        return rates;
    }

    /** The store the logged-in jeweller user runs (403 for a customer). */
    private static Jewellers.Store storeOf(State state, StandInServer.Req req) {
        Jewellers.Store store = state.jewellers.storeOf(state.session(req).mobile);
        if (store == null) {
            throw new StandInServer.Refused(403, "Only a jeweller store can do this");
        }
        return store;
    }

    /** The redemptions whose key holds the value, newest first. */
    private static List<Object> transactions(Jewellers jewellers, String key, String value) {
        List<Object> found = new ArrayList<>();
        synchronized (jewellers) {
            for (Map<String, Object> t : jewellers.transactions) {
                if (value.equals(t.get(key))) {
                    found.add(0, t);
                }
            }
        }
        return found;
    }

    /** One page (per_page, page from 1) of the list, with its pagination, and the store's flag where given. */
    private static Map<String, Object> page(StandInServer.Req req, List<Object> all, String check) {
        int perPage = Math.max(1, (int) DeliveryRoutes.number(req.param("per_page")));
        int page = Math.max(1, (int) DeliveryRoutes.number(req.param("page")));
        int from = Math.min(all.size(), (page - 1) * perPage);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("limit", perPage);
        pagination.put("total_pages", (all.size() + perPage - 1) / perPage);
        pagination.put("total_records", all.size());
        pagination.put("current_page", page);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", all.subList(from, Math.min(all.size(), from + perPage)));
        data.put("pagination", pagination);
        if (check != null) {
            data.put("check", check);
        }
        return status("success", 200, "", data);
    }

    private static Map<String, Object> status(String status, int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("status_code", code);
        answer.put("message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }
}
