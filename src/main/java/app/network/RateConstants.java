package app.network;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rate conversion constants and the date formats of the server's payloads. Metal is held and
 * priced in grams, so one unit (or lot) is one gram and the rates are per gram.
 */
public final class RateConstants {

    /**
     * Every factor is 1.0 because one unit is one gram, so multiplying by these leaves values
     * unchanged; for example, 2.5 units × goldRate = 2.5 g.
     */
    public static final double goldRate = 1.0;
    public static final double silverRate = 1.0;

    public static final double goldFactor = 1.0;
    public static final double silverFactor = 1.0;

    public static final double goldMultiplier = 1.0;
    public static final double silverMultiplier = 1.0;

    public static final double goldUnitFactor = 1.0;
    public static final double silverUnitFactor = 1.0;

    public static final double GOLD_PRICE_FACTOR = 1.0;
    public static final double SILVER_PRICE_FACTOR = 1.0;

    /**
     * SimpleDateFormat is not thread-safe. These shared instances must be used from one thread at
     * a time.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en", "IN"));
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en", "IN"));

    private RateConstants() {
    }
}
