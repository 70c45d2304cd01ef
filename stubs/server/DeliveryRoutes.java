package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths for delivering the shop's products: the catalogue, pickup points, the
 * wallet coupon that pays an order's charges, redeeming a placed order against the user's metal and
 * wallet (shopRedeem), and the user's delivery orders for the passbook.
 */
final class DeliveryRoutes {

    private DeliveryRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;
        Shop shop = state.shop;

        server.on("products", req -> {
            state.session(req);
            JsonArray products = new JsonArray();
            for (Shop.Product p : shop.products) {
                JsonObject product = new JsonObject();
                product.addProperty("entity_id", String.valueOf(p.id));
                product.addProperty("name", p.name);
                product.addProperty("sku", p.sku);
                product.addProperty("description", p.name + ", " + p.grams + " g of 24 carat " + p.metal.toLowerCase());
                product.addProperty("short_description", p.grams + " g " + p.metal + " " + p.jewelleryType);
                product.addProperty("type_id", "simple");
                product.addProperty("jewelry_metal", p.metal);
                product.addProperty("purity", "999");
                product.addProperty("jewelry_type", p.jewelleryType);
                product.addProperty("weight", String.valueOf(p.grams));
                product.addProperty("is_saleable", true);
                product.addProperty("image_url", "");
                product.addProperty("final_price_with_tax", p.charge);
                product.addProperty("final_price_without_tax", Math.round(p.charge / 1.03));
                products.add(product);
            }
            JsonObject answer = AccountRoutes.ok("");
            answer.add("products", products);
            return answer;
        });

        server.on("pickuplist", req -> {
            state.session(req);
            JsonObject states = new JsonObject();
            for (Map<String, String> point : shop.pickupPoints) {
                if (!states.has(point.get("state"))) {
                    states.add(point.get("state"), new JsonArray());
                }
                JsonArray cities = states.getAsJsonArray(point.get("state"));
                if (!cities.toString().contains("\"" + point.get("city") + "\"")) {
                    cities.add(point.get("city"));
                }
            }
            JsonObject answer = AccountRoutes.ok("");
            answer.add("states_list", states);
            return answer;
        });

        server.on("pickupaddress", req -> {
            state.session(req);
            List<Object> points = new ArrayList<>();
            for (Map<String, String> point : shop.pickupPoints) {
                if (point.get("city").equalsIgnoreCase(req.param("city"))) {
                    points.add(point);
                }
            }
            if (points.isEmpty()) {
                return AccountRoutes.failed("No pickup point in " + req.param("city"));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", "true");
            answer.put("address_list", points);
            return answer;
        });

        server.on("cartinfo", req -> {
            state.session(req);
            JsonObject cart = new JsonObject();
            cart.addProperty("quote_id", req.param("quote_id"));
            cart.addProperty("discount", "0");
            JsonObject answer = AccountRoutes.ok("");
            answer.add("cartinfo", cart);
            return answer;
        });

        // The wallet pays the order's charges through a shop coupon of that amount; the metal must be there too.
        server.on("walletcouponcode", req -> {
            State.User user = state.session(req);
            double amount = number(req.param("walletamount"));
            if (amount > user.wallet + 0.005 || number(req.param("goldunits")) > user.gold
                    || number(req.param("silverunits")) > user.silver) {
                return AccountRoutes.failed("Insufficient balance in your vault");
            }
            String code = state.nextTransactionId("WALLET");
            synchronized (shop) {
                shop.coupons.put(code, amount);
            }
            JsonObject answer = AccountRoutes.ok("");
            answer.addProperty("walletcouponcode", code);
            answer.addProperty("wallet_id", code);
            return answer;
        });

        server.on("shopredeem", req -> {
            State.User user = state.session(req);
            Shop.Order order = null;
            for (Shop.Order o : shop.orders) {
                if (o.id.equals(req.param("order_id"))) {
                    order = o;
                }
            }
            if (order == null || order.mobile != null) {
                return AccountRoutes.failed("No order " + req.param("order_id") + " to deliver");
            }
            double gold = 0;
            double silver = 0;
            for (Map.Entry<Integer, Integer> item : order.quote.items.entrySet()) {
                Shop.Product p = shop.product(String.valueOf(item.getKey()), null);
                if (p.metal.equals("Gold")) {
                    gold += p.grams * item.getValue();
                } else {
                    silver += p.grams * item.getValue();
                }
            }
            double paid = shop.coupons.getOrDefault(req.param("wallet_id"), 0.0);
            synchronized (state) {
                if (gold > user.gold || silver > user.silver || paid > user.wallet + 0.005) {
                    return AccountRoutes.failed("Insufficient balance in your vault");
                }
                user.gold -= gold;
                user.silver -= silver;
                user.wallet -= paid;
                order.mobile = user.mobile;
                order.date = BuyRoutes.now();
                order.gold = gold;
                order.silver = silver;
                order.paid = paid;
                ledger(state, user, "Delivery of order " + order.id + " (" + gold + " g gold, " + silver + " g silver)", paid)
                        .putAll(orderEntry(shop, order));
            }
            return AccountRoutes.ok("Your order " + order.id + " will be delivered to "
                    + order.quote.shippingAddress.get("city"));
        });
    }

    static double number(String text) {
        return text.trim().isEmpty() ? 0 : Double.parseDouble(text.replace(",", ""));
    }

    /** Records a debit (a value taken from the user's holdings, in rupees) in the user's ledger. */
    static Map<String, Object> ledger(State state, State.User user, String description, double amount) {
        Map<String, Object> entry = new LinkedHashMap<>();
        BuyRoutes.ledger(state, user, entry, amount, "0", description);
        entry.put("bi_ledger_origin", "redeem");
        user.ledger.add(entry);
        return entry;
    }

    /** The order under OrderDataItem's names, as the passbook's delivery tab lists it. */
    static Map<String, Object> orderEntry(Shop shop, Shop.Order order) {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> item : order.quote.items.entrySet()) {
            Shop.Product p = shop.product(String.valueOf(item.getKey()), null);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("qty", item.getValue());
            line.put("productname", p.name);
            line.put("sku", p.sku);
            items.add(line);
        }
        Map<String, Object> address = new LinkedHashMap<>(order.quote.shippingAddress);
        address.put("address_type", "shipping");
        List<Object> addresses = new ArrayList<>();
        addresses.add(address);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("order_id", order.id);
        entry.put("order_date", order.date);
        entry.put("order_status", "confirmed");
        entry.put("awb_no", "");
        entry.put("shipping_partner", "");
        entry.put("grandTotal", String.valueOf(order.paid));
        entry.put("shipping_charges", String.valueOf(Shop.SHIPPING_PRICE));
        entry.put("orderitems", items);
        entry.put("shipping_address", addresses);
        return entry;
    }
}
