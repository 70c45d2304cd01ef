package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths of the shop: the cart id (a quote) over REST, and the SOAP 1.1 calls of the
 * shop's API at its SOAP path, all on the state in {@link Shop}.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StandInServer server) {
        Shop shop = server.state.shop;

        server.on("getquoteid", req -> {
            JsonObject answer = AccountRoutes.ok("");
            answer.addProperty("quote_id", shop.newQuote(req.param("magento_customer_id")).id);
            return answer;
        });

        server.on("shop/api/v2_soap", req -> {
            Soap.X call = Soap.method(req.body);
            try {
                return Soap.answer(call.name, soap(shop, call));
            } catch (StandInServer.Refused refused) {
                throw new StandInServer.Refused(500, Soap.fault(refused.getMessage()));
            }
        });
    }

    private static Object soap(Shop shop, Soap.X call) {
        if (call.name.equals("login")) {
            // Login here takes any user name and API key and never refuses one. The shop's real
            // SOAP login checks both and answers a fault for a wrong pair.
            String session = Long.toHexString(Double.doubleToLongBits(Math.random()));
            synchronized (shop) {
                shop.sessions.add(session);
            }
            return session;
        }
        // Sessions here never expire and are never removed, so a session id once issued passes
        // this check for the life of the process. On the real API, sessions time out, and calls
        // with an old session id get this fault.
        if (!shop.sessions.contains(call.text("sessionId"))) {
            throw new StandInServer.Refused(500, "Session expired. Try to relogin.");
        }
        switch (call.name) {
            case "shoppingCartInfo":
                return quoteInfo(shop, quote(shop, call));
            case "shoppingCartProductAdd":
            case "shoppingCartProductUpdate":
            case "shoppingCartProductRemove": {
                Shop.Quote quote = quote(shop, call);
                for (Soap.X entity : call.child("products").children) {
                    Shop.Product product = shop.product(entity.text("product_id"), entity.text("sku"));
                    int qty = entity.text("qty").isEmpty() ? 1 : (int) Double.parseDouble(entity.text("qty"));
                    if (call.name.endsWith("Add")) {
                        quote.items.merge(product.id, qty, Integer::sum);
                    } else if (call.name.endsWith("Update")) {
                        quote.items.put(product.id, qty);
                    } else if (quote.items.remove(product.id) == null) {
                        throw new StandInServer.Refused(500, "Product is not in the cart");
                    }
                }
                return true;
            }
            case "shoppingCartCustomerAddresses": {
                Shop.Quote quote = quote(shop, call);
                for (Soap.X entity : call.child("customer").children) {
                    Map<String, String> fields = fields(entity);
                    if (!fields.getOrDefault("address_id", "").isEmpty()) {
                        // A saved address named by its id stands for its fields.
                        String mode = fields.get("mode");
                        fields = new LinkedHashMap<>(shop.addresses.get(address(shop, fields.get("address_id"))));
                        fields.put("mode", mode);
                    }
                    if ("billing".equals(fields.get("mode"))) {
                        quote.billingAddress = fields;
                    } else {
                        quote.shippingAddress = fields;
                    }
                }
                return true;
            }
            case "shoppingCartShippingList": {
                quote(shop, call);
                Map<String, Object> rate = new LinkedHashMap<>();
                rate.put("code", "flatrate_flatrate");
                rate.put("carrier", "flatrate");
                rate.put("carrier_title", "Flat Rate");
                rate.put("method", "flatrate");
                rate.put("method_title", "Fixed");
                rate.put("price", Shop.SHIPPING_PRICE);
                List<Object> rates = new ArrayList<>();
                rates.add(rate);
                return rates;
            }
            case "shoppingCartShippingMethod": {
                Shop.Quote quote = quote(shop, call);
                if (quote.shippingAddress == null) {
                    throw new StandInServer.Refused(500, "Shipping address is not set");
                }
                quote.shippingMethod = call.text("method");
                return true;
            }
            case "shoppingCartPaymentList": {
                quote(shop, call);
                List<Object> methods = new ArrayList<>();
                for (String[] m : new String[][]{{"paynetz", "Net banking"}, {"razorpay", "Cards and UPI"}}) {
                    Map<String, Object> method = new LinkedHashMap<>();
                    method.put("code", m[0]);
                    method.put("title", m[1]);
                    methods.add(method);
                }
                return methods;
            }
            case "shoppingCartPaymentMethod": {
                Shop.Quote quote = quote(shop, call);
                quote.paymentMethod = call.child("method").text("method");
                return true;
            }
            case "shoppingCartCouponAdd":
                quote(shop, call).couponCode = call.text("couponCode");
                return true;
            case "shoppingCartCouponRemove":
                quote(shop, call).couponCode = "";
                return true;
            case "shoppingCartOrder": {
                Shop.Quote quote = quote(shop, call);
                if (quote.items.isEmpty() || quote.shippingMethod == null || quote.paymentMethod == null) {
                    throw new StandInServer.Refused(500, "The cart is not ready for an order");
                }
                return shop.placeOrder(quote).id;
            }
            case "customerAddressList": {
                List<Object> list = new ArrayList<>();
                int customer = Integer.parseInt(call.text("customerId"));
                shop.addresses.forEach((id, fields) -> {
                    if (shop.addressOwner.get(id) == customer) {
                        Map<String, Object> address = new LinkedHashMap<>(fields);
                        address.put("customer_address_id", id);
                        list.add(address);
                    }
                });
                return list;
            }
            case "customerAddressCreate":
                return shop.newAddress(Integer.parseInt(call.text("customerId")), fields(call.child("addressData")));
            case "customerAddressUpdate":
                shop.addresses.put(address(shop, call), fields(call.child("addressData")));
                return true;
            case "customerAddressDelete":
                shop.addresses.remove(address(shop, call));
                return true;
            default:
                throw new StandInServer.Refused(500, "Unknown method " + call.name);
        }
    }

    private static Shop.Quote quote(Shop shop, Soap.X call) {
        Shop.Quote quote = shop.quotes.get(Integer.parseInt(call.text("quoteId")));
        if (quote == null || quote.orderId != null) {
            throw new StandInServer.Refused(500, "Quote is not active");
        }
        return quote;
    }

    private static int address(Shop shop, Soap.X call) {
        return address(shop, call.text("addressId"));
    }

    private static int address(Shop shop, String addressId) {
        int id = Integer.parseInt(addressId);
        if (!shop.addresses.containsKey(id)) {
            throw new StandInServer.Refused(500, "Address not exists");
        }
        return id;
    }

    private static Map<String, String> fields(Soap.X entity) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Soap.X x : entity.children) {
            fields.put(x.name, x.text);
        }
        return fields;
    }

    static Map<String, Object> quoteInfo(Shop shop, Shop.Quote quote) {
        Map<String, Object> info = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        double charges = 0;
        int qty = 0;
        for (Map.Entry<Integer, Integer> e : quote.items.entrySet()) {
            Shop.Product p = shop.product(String.valueOf(e.getKey()), null);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_id", String.valueOf(p.id));
            item.put("sku", p.sku);
            item.put("name", p.name);
            item.put("qty", (double) e.getValue());
            item.put("weight", String.valueOf(p.grams));
            item.put("row_weight", String.valueOf(p.grams * e.getValue()));
            item.put("metal_category", p.metal);
            item.put("metal_units", p.grams);
            items.add(item);
            charges += p.charge * e.getValue();
            qty += e.getValue();
        }
        // Charges in rupees: the products' charges, less a wallet coupon, plus shipping once an address is set.
        double shipping = quote.shippingAddress == null ? 0 : Shop.SHIPPING_PRICE;
        double discount = Math.min(shop.coupons.getOrDefault(quote.couponCode, 0.0), charges + shipping);
        info.put("store_id", "1");
        info.put("quote_id", quote.id);
        info.put("is_active", 1);
        info.put("items_count", (double) quote.items.size());
        info.put("items_qty", (double) qty);
        info.put("subtotal", charges);
        info.put("subtotal_with_discount", charges - Math.min(discount, charges));
        info.put("grand_total", String.valueOf(charges + shipping - discount));
        info.put("shipping_amount", shipping);
        info.put("coupon_code", quote.couponCode);
        info.put("items", items);
        if (quote.shippingAddress != null) {
            Map<String, Object> address = new LinkedHashMap<>(quote.shippingAddress);
            address.put("shipping_method", quote.shippingMethod);
            info.put("shipping_address", address);
        }
        if (quote.paymentMethod != null) {
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("method", quote.paymentMethod);
            info.put("payment", payment);
        }
        return info;
    }
}
