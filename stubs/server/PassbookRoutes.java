package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in server paths for the passbook and the vault. Each passbook list is the user's ledger
 * entries (newest first) that carry the id field of that list's model: buylist bi_buy_id (BuyList),
 * selllist bi_sell_id (SellList), withdrawlist bi_withdraw_id (WithdrawList), ledgerdetails
 * bi_ledger_id (LedgerList), requestdeliverylist order_id (OrderDataItem). The vault reads the
 * holdings and the wallet (balance), sets the interest flag and serves the trustee certificate.
 */
final class PassbookRoutes {

    private static final Gson GSON = new Gson();

    private PassbookRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;
        list(server, "buylist", "buyList", "bi_buy_id", state::session);
        list(server, "selllist", "sellList", "bi_sell_id", state::session);
        list(server, "withdrawlist", "withdrawList", "bi_withdraw_id", state::session);
        list(server, "ledgerdetails", "ledgerList", "bi_ledger_id", state::session);
        list(server, "requestdeliverylist", "OrderData", "order_id", req -> state.account(req.param("account_id")));

        server.on("invoice", req -> invoice(state.session(req), "Invoice", req.param("buy_sell_id"), "bi_buy_id", "bi_sell_id"));
        server.on("deliveryinvoice", req -> invoice(state.session(req), "Delivery invoice", req.param("order_id"), "order_id"));

        server.on("interests", req -> {
            State.User user = state.session(req);
            String status = req.param("status");
            if (!status.equals("enable") && !status.equals("disable")) {
                return AccountRoutes.failed("Unknown interest status: " + status);
            }
            user.interest = status.equals("enable");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("message", "Interest on your vault is " + status + "d");
            return answer;
        });

        server.on("downloadforms", req -> {
            State.User user = state.session(req);
            JsonObject file = new JsonObject();
            file.addProperty("download_name", "Trustee certificate");
            file.addProperty("download_discription", "Holdings of account " + user.accountId);
            file.addProperty("download_file", "http://" + req.header("Host") + "/certificates/" + user.accountId + ".pdf");
            JsonArray downloads = new JsonArray();
            downloads.add(file);
            JsonObject answer = AccountRoutes.ok("");
            answer.add("downloads", downloads);
            return answer;
        });
    }

    /** A list of the user's entries that hold idField; whose finds the user from the request. */
    private static void list(StandInServer server, String path, String key, String idField,
                             Function<StandInServer.Req, State.User> whose) {
        server.on(path, req -> {
            State.User user = whose.apply(req);
            List<Map<String, Object>> entries = new ArrayList<>();
            synchronized (user) {
                for (Map<String, Object> entry : user.ledger) {
                    if (entry.containsKey(idField)) {
                        entries.add(entry);
                    }
                }
            }
            Collections.reverse(entries);
            JsonObject answer = AccountRoutes.ok("");
            answer.add(key, GSON.toJsonTree(entries));
            return answer;
        });
    }

    /** The invoice of the user's entry whose id field holds id, as HTML. */
    private static String invoice(State.User user, String title, String id, String... idFields) {
        synchronized (user) {
            for (Map<String, Object> entry : user.ledger) {
                for (String field : idFields) {
                    if (id.equals(entry.get(field))) {
                        StringBuilder html = new StringBuilder("<html><body><h1>" + title + " " + id + "</h1><table>");
                        entry.forEach((k, v) -> html.append("<tr><td>").append(k).append("</td><td>").append(v).append("</td></tr>"));
                        return html.append("</table></body></html>").toString();
                    }
                }
            }
        }
        throw new StandInServer.Refused(404, "No transaction " + id);
    }
}
