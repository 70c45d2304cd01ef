package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's jewellers for offline redemption: jewellers, their stores (each run by a jeweller
 * user, the store's mobile number), rate locks, the redemptions made at stores and the reports sent.
 */
public class Jewellers {

    /** A store: its fields as the app's Store model reads them, its rates and who runs it. */
    public static class Store {
        public final Map<String, Object> fields = new LinkedHashMap<>();
        /** The store's own rates per gram; "sell_rates" or "store_rates" is the active one. */
        public double goldRate;
        public double silverRate;
        public String activeRate = "sell_rates";

        public String id() {
            return (String) fields.get("store_id");
        }
    }

    /** A rate lock handed out with a store balance (block_id): the store and the rates it holds. */
    public static class Block {
        public final String storeId;
        public final double goldRate;
        public final double silverRate;

        Block(String storeId, double goldRate, double silverRate) {
            this.storeId = storeId;
            this.goldRate = goldRate;
            this.silverRate = silverRate;
        }
    }

    public final List<Map<String, Object>> jewellers = new ArrayList<>();
    public final List<Store> stores = new ArrayList<>();
    public final Map<String, Block> blocks = new LinkedHashMap<>();
    /** Every redemption, oldest first, in the fields of the app's TransactionItem, plus store_id. */
    public final List<Map<String, Object>> transactions = new ArrayList<>();
    /** Reports sent: store_id, from_date, to_date, email, count. */
    public final List<Map<String, Object>> reports = new ArrayList<>();

    Jewellers() {
        String[] names = {"Tanishq", "Kalyan Jewellers", "Malabar Gold", "PC Jeweller", "Joyalukkas",
                "Senco Gold", "Tribhovandas Bhimji Zaveri", "Waman Hari Pethe", "PNG Jewellers", "Bhima Jewellers"};
        String[][] cities = {{"Mumbai", "Maharashtra", "400001"}, {"Pune", "Maharashtra", "411001"},
                {"Bengaluru", "Karnataka", "560001"}};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> jeweller = new LinkedHashMap<>();
            jeweller.put("jeweller_id", String.valueOf(i + 1));
            jeweller.put("jeweller_name", names[i]);
            jeweller.put("jeweller_logo", "");
            jewellers.add(jeweller);
            for (int s = 0; s < 2; s++) {
                String[] city = cities[(i + s) % cities.length];
                Store store = new Store();
                store.fields.put("store_id", String.valueOf(100 + i * 2 + s));
                store.fields.put("store_name", names[i] + " " + city[0]);
                store.fields.put("jeweller_id", String.valueOf(i + 1));
                store.fields.put("jeweller_name", names[i]);
                store.fields.put("jeweller_logo", "");
                store.fields.put("address", (10 + i) + " Main Road");
                store.fields.put("city", city[0]);
                store.fields.put("state", city[1]);
                store.fields.put("pincode", city[2]);
                store.fields.put("full_address", (10 + i) + " Main Road, " + city[0] + ", " + city[1] + " " + city[2]);
                store.fields.put("mobile_number", String.valueOf(9000000100L + i * 2 + s));
                store.fields.put("gstin", "27AAACJ" + (1000 + i * 2 + s) + "Z1Z");
                stores.add(store);
            }
        }
    }

    public synchronized Store store(String id) {
        for (Store store : stores) {
            if (store.id().equals(id)) {
                return store;
            }
        }
        return null;
    }

    /** The store a jeweller user runs, by the user's mobile number; null for a customer. */
    public synchronized Store storeOf(String mobile) {
        for (Store store : stores) {
            if (store.fields.get("mobile_number").equals(mobile)) {
                return store;
            }
        }
        return null;
    }
}
