package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in shop's state: its catalogue, carts (quotes), customer addresses and orders.
 */
public class Shop {

    /** A product of the catalogue, priced in metal grams. */
    public static class Product {
        public final int id;
        public final String sku;
        public final String name;
        public final String metal;
        public final double grams;
        public final String jewelleryType;
        /** Making and handling charge in rupees, paid from the wallet when the product is delivered. */
        public final int charge;

        Product(int id, String sku, String name, String metal, double grams, String jewelleryType, int charge) {
            this.id = id;
            this.sku = sku;
            this.name = name;
            this.metal = metal;
            this.grams = grams;
            this.jewelleryType = jewelleryType;
            this.charge = charge;
        }
    }

    /** A cart: product id to quantity, its addresses and chosen methods. */
    public static class Quote {
        public final int id;
        public final String customerId;
        public final Map<Integer, Integer> items = new LinkedHashMap<>();
        public Map<String, String> shippingAddress;
        public Map<String, String> billingAddress;
        public String shippingMethod;
        public String paymentMethod;
        public String couponCode = "";
        public String orderId;

        Quote(int id, String customerId) {
            this.id = id;
            this.customerId = customerId;
        }
    }

    /** A placed order. */
    public static class Order {
        public final String id;
        public final Quote quote;
        /** Set when the order is redeemed (shopRedeem): the customer's mobile, the date, grams taken and wallet paid. */
        public String mobile;
        public String date;
        public double gold;
        public double silver;
        public double paid;

        Order(String id, Quote quote) {
            this.id = id;
            this.quote = quote;
        }
    }

    public static final double SHIPPING_PRICE = 50;

    public final List<Product> products = new ArrayList<>();
    public final Map<Integer, Quote> quotes = new LinkedHashMap<>();
    public final Map<Integer, Map<String, String>> addresses = new LinkedHashMap<>();
    public final Map<Integer, Integer> addressOwner = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<String> sessions = new ArrayList<>();
    /** Coupons the wallet funds (walletcouponcode): code to rupees. */
    public final Map<String, Double> coupons = new LinkedHashMap<>();
    /** Pickup points: each state, city, firstname (the point's name), street, zip, phone, country_id. */
    public final List<Map<String, String>> pickupPoints = new ArrayList<>();
    private int nextQuote = 500;
    private int nextAddress = 70;
    private int nextOrder = 100000001;

    Shop() {
        products.add(new Product(11, "GC1", "Gold Coin 1 g", "Gold", 1, "Coin", 350));
        products.add(new Product(12, "GC5", "Gold Coin 5 g", "Gold", 5, "Coin", 900));
        products.add(new Product(13, "GR2", "Gold Ring 2 g", "Gold", 2, "Ring", 1200));
        products.add(new Product(21, "SC10", "Silver Coin 10 g", "Silver", 10, "Coin", 250));
        products.add(new Product(22, "SB50", "Silver Bar 50 g", "Silver", 50, "Bar", 600));
        pickup("Maharashtra", "Mumbai", "Vault Counter Fort", "14 Hamam Street, Fort", "400001");
        pickup("Maharashtra", "Pune", "Vault Counter Camp", "3 MG Road, Camp", "411001");
        pickup("Karnataka", "Bengaluru", "Vault Counter MG Road", "21 MG Road", "560001");
    }

    private void pickup(String state, String city, String name, String street, String zip) {
        Map<String, String> point = new LinkedHashMap<>();
        point.put("state", state);
        point.put("city", city);
        point.put("firstname", name);
        point.put("street", street);
        point.put("zip", zip);
        point.put("phone", "02240000000");
        point.put("country_id", "IN");
        pickupPoints.add(point);
    }

    public synchronized Quote newQuote(String customerId) {
        Quote quote = new Quote(nextQuote++, customerId);
        quotes.put(quote.id, quote);
        return quote;
    }

    public synchronized Product product(String id, String sku) {
        for (Product p : products) {
            if (String.valueOf(p.id).equals(id) || p.sku.equals(sku)) {
                return p;
            }
        }
        throw new StandInServer.Refused(500, "Product not found: " + id + " " + sku);
    }

    public synchronized int newAddress(int customerId, Map<String, String> fields) {
        int id = nextAddress++;
        addresses.put(id, fields);
        addressOwner.put(id, customerId);
        return id;
    }

    public synchronized Order placeOrder(Quote quote) {
        Order order = new Order(String.valueOf(nextOrder++), quote);
        quote.orderId = order.id;
        orders.add(order);
        return order;
    }
}
