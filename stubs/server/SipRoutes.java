package server;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths of SIP plans and goals. A plan's first instalment is bought from the
 * wallet, at the current buy rate, as soon as the wallet covers it (looked at when a deposit is
 * confirmed and whenever the plans are read); that trade is the plan's transaction history.
 */
final class SipRoutes {

    static final String[][] TENURES = {{"6", "6 Months"}, {"12", "1 Year"}, {"24", "2 Years"},
            {"36", "3 Years"}, {"48", "4 Years"}, {"60", "5 Years"}};
    static final String[][] CYCLE_DATES = {{"5", "5th"}, {"12", "12th"}, {"19", "19th"}, {"26", "26th"}};

    private SipRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.on("siptenure", req -> {
            state.session(req);
            JsonObject answer = AccountRoutes.ok("");
            answer.add("units", object(new String[][]{{"1", "Gold"}, {"2", "Silver"}}));
            answer.add("cycle_date", object(CYCLE_DATES));
            answer.add("tenure", object(TENURES));
            return answer;
        });

        server.on("createsip", req -> {
            State.User user = state.session(req);
            String type = req.param("SipDetails[bi_sip_units_type]");
            String tenure = req.param("SipDetails[bi_sip_investment_tenure]");
            String cycle = req.param("SipDetails[bi_sip_cycle_date]");
            String sellable = req.param("SipDetails[bi_sip_units_sellable]");
            double amount = BuyRoutes.number(req.param("SipDetails[bi_sip_investment_amount]"));
            Date start;
            try {
                start = new SimpleDateFormat("yyyy-MM-dd").parse(req.param("SipDetails[bi_sip_application_date]"));
            } catch (Exception e) {
                return AccountRoutes.failed("Please enter a valid application date");
            }
            if (!type.matches("[12]") || label(TENURES, tenure) == null || label(CYCLE_DATES, cycle) == null
                    || !sellable.matches("Fixed|Flexi")) {
                return AccountRoutes.failed("Please choose the metal, tenure, cycle date and plan");
            }
            if (!(amount >= 1000 && amount <= 200000)) {
                return AccountRoutes.failed("The instalment must be between 1000 and 200000");
            }
            Calendar trade = Calendar.getInstance();
            trade.setTime(start);
            if (trade.get(Calendar.DAY_OF_MONTH) > Integer.parseInt(cycle)) {
                trade.add(Calendar.MONTH, 1);
            }
            trade.set(Calendar.DAY_OF_MONTH, Integer.parseInt(cycle));
            String tradeDate = new SimpleDateFormat("yyyy-MM-dd").format(trade.getTime());
            trade.add(Calendar.MONTH, Integer.parseInt(tenure));
            String id = state.nextTransactionId("");
            Map<String, String> sip = new LinkedHashMap<>();
            sip.put("bi_sip_details_id", id);
            sip.put("bi_sip_application_no", "SIP" + id);
            sip.put("bi_user_account_id", user.accountId);
            sip.put("bi_sip_units_type", type);
            sip.put("bi_sip_units_sellable", sellable.equals("Flexi") ? "1" : "0");
            sip.put("bi_sip_investment_tenure", tenure);
            sip.put("bi_sip_investment_amount", String.valueOf((long) amount));
            sip.put("bi_sip_cycle_date", cycle);
            sip.put("bi_sip_cycle_trade_date", tradeDate);
            sip.put("bi_sip_cycle_end_date", new SimpleDateFormat("yyyy-MM-dd").format(trade.getTime()));
            sip.put("bi_sip_application_date", req.param("SipDetails[bi_sip_application_date]"));
            sip.put("bi_sip_create_date", BuyRoutes.now());
            sip.put("bi_sip_status", "Active");
            synchronized (user) {
                user.sips.add(0, sip);
            }
            JsonObject answer = AccountRoutes.ok("SIP created successfully");
            answer.addProperty("sip_id", sip.get("bi_sip_application_no"));
            return answer;
        });

        server.on("siplist", req -> {
            State.User user = state.session(req);
            JsonObject answer = AccountRoutes.ok("");
            answer.add("siplist", new Gson().toJsonTree(settle(state, user).sips));
            return answer;
        });

        server.on("uspdetails", req -> {
            State.User user = state.session(req);
            List<Map<String, String>> trades = new ArrayList<>();
            boolean found = false;
            synchronized (settle(state, user)) {
                for (Map<String, String> sip : user.sips) {
                    found |= sip.get("bi_sip_details_id").equals(req.param("application_id"));
                }
                for (Map<String, String> trade : user.sipTrades) {
                    if (trade.get("bi_scheme_application_id").equals(req.param("application_id"))) {
                        trades.add(trade);
                    }
                }
            }
            if (!found) {
                return AccountRoutes.failed("No such plan");
            }
            JsonObject answer = AccountRoutes.ok("");
            answer.add("uspdetails", new Gson().toJsonTree(trades));
            return answer;
        });

        server.on("creategoals", req -> {
            State.User user = state.session(req);
            String metal = req.param("Goal[bi_user_goal_metal]");
            if (req.param("Goal[bi_user_goal_type]").trim().isEmpty() || !metal.matches("gold|silver")) {
                return AccountRoutes.failed("Please enter the goal's name and metal");
            }
            double quantity = BuyRoutes.number(req.param("Goal[bi_user_goal_quantity]"));
            double amount = BuyRoutes.number(req.param("Goal[bi_user_goal_amount]"));
            if (!(quantity > 0 && amount > 0)) {
                return AccountRoutes.failed("Please enter a valid quantity and amount");
            }
            if (req.param("Goal[bi_user_goal_date]").compareTo(BuyRoutes.now()) <= 0) {
                return AccountRoutes.failed("The goal's date must be in the future");
            }
            Map<String, String> goal = new LinkedHashMap<>();
            goal.put("bi_user_goals_id", state.nextTransactionId(""));
            for (String key : new String[]{"type", "metal", "quantity", "amount", "date", "desc", "details"}) {
                goal.put("bi_user_goal_" + key, req.param("Goal[bi_user_goal_" + key + "]"));
            }
            goal.put("bi_user_goal_created_by", user.userId);
            goal.put("bi_user_goal_created_date", BuyRoutes.now());
            synchronized (user) {
                user.goals.add(goal);
            }
            return AccountRoutes.ok("Goal created successfully");
        });
    }

    /** Buys each plan's first instalment from the wallet where the wallet covers it. */
    static State.User settle(State state, State.User user) {
        synchronized (user) {
            for (int i = user.sips.size() - 1; i >= 0; i--) {
                Map<String, String> sip = user.sips.get(i);
                double amount = Double.parseDouble(sip.get("bi_sip_investment_amount"));
                boolean paid = user.sipTrades.stream().anyMatch(t -> t.get("bi_scheme_application_id").equals(sip.get("bi_sip_details_id")));
                if (paid || user.wallet < amount) {
                    continue;
                }
                boolean gold = sip.get("bi_sip_units_type").equals("1");
                double grams = amount / (gold ? state.goldBuyRate : state.silverBuyRate);
                user.wallet -= amount;
                if (gold) {
                    user.gold += grams;
                } else {
                    user.silver += grams;
                }
                Map<String, String> trade = new LinkedHashMap<>();
                trade.put("bi_scheme_trade_id", state.nextTransactionId("SIPT"));
                trade.put("bi_scheme_application_id", sip.get("bi_sip_details_id"));
                trade.put("bi_scheme_trade_type", "Buy");
                trade.put("bi_scheme_trade_unit", gold ? "G-Units" : "S-Units");
                trade.put("bi_scheme_trade_no_of_units", String.format("%.4f", grams));
                trade.put("bi_scheme_trade_amount", String.valueOf(amount));
                trade.put("bi_scheme_trade_status", "Success");
                trade.put("bi_scheme_trade_traded_datetime", BuyRoutes.now());
                trade.put("bi_user_account_id", user.accountId);
                user.sipTrades.add(trade);
                Map<String, Object> entry = new LinkedHashMap<>();
                BuyRoutes.ledger(state, user, entry, amount, "0", "SIP instalment " + sip.get("bi_sip_application_no"));
                user.ledger.add(entry);
            }
        }
        return user;
    }

    static String label(String[][] options, String key) {
        for (String[] option : options) {
            if (option[0].equals(key)) {
                return option[1];
            }
        }
        return null;
    }

    static JsonObject object(String[][] pairs) {
        JsonObject object = new JsonObject();
        for (String[] pair : pairs) {
            object.addProperty(pair[0], pair[1]);
        }
        return object;
    }
}
