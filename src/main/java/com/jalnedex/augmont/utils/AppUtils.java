/*
 * Static helpers for network checks, text parsing, date and money formatting, metal rates and
 * progress dialogs. Metal code "G-Units" selects gold and, in most helpers, any other code selects
 * silver. Rates come either from the RateConstants fields or from AppPreferences buy rates. A buy
 * rate becomes a taxed rate by multiplying by 1.03 in applyTax. formatDecimal truncates to a fixed
 * number of digits, and roundJsonAmounts and formatCurrency both use it. Most parsers return 0,
 * null or "" instead of throwing, so callers must treat those values as failure.
 */
package com.jalnedex.augmont.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.widget.TextView;

import com.jalnedex.augmont.activity.NoInternetActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.network.RateConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    private static final String TAG = "f";

    /**
     * Returns true only when an active network exists and reports connected. Otherwise it returns
     * false, and it first starts NoInternetActivity from the given context when
     * openNoInternetActivity is set.
     */
    public static boolean isNetworkAvailable(Context context, boolean openNoInternetActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else{
            if(openNoInternetActivity)
                context.startActivity(new Intent(context, NoInternetActivity.class));
            return false;
        }

    }

    /**
     * Same check as isNetworkAvailable, but it always opens the no-internet screen when offline.
     */
    public static boolean requireNetwork(Context context) {
        return isNetworkAvailable(context, true);
    }

    /**
     * True only when the active network is connected and its type is Wi-Fi; with no active
     * network, info is null and the result is false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo2(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String formatRupees(String amount){
        return "\u20b9"+amount;
    }

    /**
     * Turns yyyy-MM-dd text into "dd, MMM yyyy"; it returns null when the input does not match, as
     * convertDateFormat does.
     */
    public static String formatDateDisplay(String date){
        return convertDateFormat(date, "yyyy-MM-dd","dd, MMM yyyy");
    }

    /**
     * Drops the time part of "yyyy-MM-dd HH:mm:ss" text, keeping yyyy-MM-dd, and returns null when
     * the input does not match.
     */
    public static String toDateOnly(String date){
        return convertDateFormat(date, "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
    }

    /**
     * Matches case-insensitively; every other code, null included, yields "Silver".
     */
    public static String getMetalName(String metalTypeCode) {
        if("G-Units".equalsIgnoreCase(metalTypeCode)){
            return "Gold";
        }
        return "Silver";

    }

    /**
     * Unlike getMetalRateValue, this match is case-sensitive and throws for any code other than
     * exactly "G-Units" or "S-Units".
     */
    private static double getMetalRate(String metalType){
        double rate;
        if ("G-Units".equals(metalType)) rate = RateConstants.goldRate;
        else if ("S-Units".equals(metalType)) rate = RateConstants.silverRate;
        else throw new IllegalArgumentException(" Metal type "+metalType+" not found ");

        return rate;
    }

    /**
     * Parses with the hi-IN currency format. Text that does not fit that pattern is logged and
     * yields 0 instead of an exception.
     */
    public static Number parseCurrency(String amountText){
        NumberFormat currency = NumberFormat.getCurrencyInstance(new Locale("hi", "IN"));
        Number number = 0;
        try {
            number = currency.parse(amountText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return number;
    }

   /**
    * Case-insensitive; any code that is not "G-Units" returns the silver rate.
    */
   public static Double getMetalRateValue(String metalTypeCode){
        return "G-Units".equalsIgnoreCase(metalTypeCode)?RateConstants.goldRate:RateConstants.silverRate;
    }

    /**
     * Empty or null text fails before the regex runs.
     */
    public static boolean isValidEmail(String emailText) {
        return !TextUtils.isEmpty(emailText) && Patterns.EMAIL_ADDRESS.matcher(emailText).matches();
    }

    /**
     * Divides the amount by the taxed rate, scaled by the RateConstants rate for the metal. For
     * example, a taxedMetalRate of 5000 becomes 5150 after applyTax, so quantity = amount ×
     * getMetalRate(metalType) / 5150. An unknown metalType throws from getMetalRate.
     */
    public static float getMetalQuantityForAmount(float amount, Float taxedMetalRate, String metalType){
        float taxedMetalRateF = applyTax(taxedMetalRate);
        float quantity=0;
        // A rate of zero or below would divide by zero or give a negative quantity, so that case
        // returns 0 and records the inputs as Crashlytics keys and a log line.
        if(taxedMetalRateF>0){
            quantity = (float) (amount * getMetalRate(metalType)/taxedMetalRateF);
        }else{
            Log.e(TAG, "getMetalQuantityForAmountInclusiveOfTax: Metal type: "+ metalType);
            Log.e(TAG, "getMetalQuantityForAmountInclusiveOfTax: metal rate: "+ taxedMetalRate);
            Log.e(TAG, "getMetalQuantityForAmountInclusiveOfTax: metalRateWithTax: "+ taxedMetalRateF);

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("amount", amount);
            crashlytics.setCustomKey("metal_rate", taxedMetalRate.floatValue());
            crashlytics.setCustomKey("metal_type", metalType);
            crashlytics.setCustomKey("metal_type_with_tax", taxedMetalRateF);
            crashlytics.log("setting up final value to zero " +
                    "Amount::"+amount+",  metal_rate::"+taxedMetalRate
                    +", metalType::"+metalType+", metalTypeWithTax::"+taxedMetalRateF);
        }

        return quantity;
    }

    /**
     * Adds 3 percent: 100 becomes 103. A null rate throws on unboxing.
     */
    private static float applyTax(Float metaRate) {
        return (float) (metaRate * 1.03f);
    }

    public static void appendBoldText(TextView textView, String key, String value, StyleSpan bold){

        SpannableString spannableValue = new SpannableString(key+value);
        spannableValue.setSpan(new StyleSpan(Typeface.BOLD), 0, key.length(), 0);
        textView.append(spannableValue);
    }

    /**
     * Blank or whitespace-only text gives 0; other text that is not a number still throws
     * NumberFormatException, and null throws on trim.
     */
    public static float parseFloatOrZero(String value){
        value = value.trim();
        return value.equals("") ? 0 : Float.parseFloat(value);
    }

    public static double parseDoubleOrZero(String value){
        value = value.trim();
        return value.equals("") ? 0 : Double.parseDouble(value);
    }

    /**
     * Rewrites gUnits and sUnits as strings truncated to 4 decimals and amount truncated to 2,
     * using formatDecimal. On a JSONException the input string is returned unchanged. A value that
     * is not numeric throws NumberFormatException, which this catch does not handle.
     */
    public static String roundJsonAmounts(String minimalJSON){
        //$amount,$gunits,$sUnits
        try {
            JSONObject jsonObject = new JSONObject(minimalJSON);
            float gunits = Float.parseFloat(jsonObject.getString("gUnits"));
            String gunitsF = formatDecimal(gunits, 4);
            jsonObject.put("gUnits", gunitsF);
            float sunits = Float.parseFloat(jsonObject.getString("sUnits"));
            jsonObject.put("sUnits", formatDecimal(sunits ,4));
            float amount = Float.parseFloat(jsonObject.getString("amount"));
            jsonObject.put("amount", formatDecimal(amount, 2));

            minimalJSON = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return minimalJSON;
    }

    /**
     * Dismisses only a showing dialog whose owning Activity is still alive; a dialog not backed by
     * an Activity is dismissed directly.
     */
    public static void dismissSafely(ProgressDialog progressDialog){
        if (progressDialog!=null && progressDialog.isShowing()) {

            // check activity is finishing
            Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
            // getBaseContext unwraps the dialog's context wrapper to reach the Activity that owns
            // the window.
            if (context instanceof Activity) {
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissDialog(progressDialog);
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        dismissDialog(progressDialog);
                    }
                }
            } else {
                dismissDialog(progressDialog);
            }
        }

    }

    /**
     * Any exception from dismiss is swallowed, so a caller never sees a failed dismissal.
     */
    public static void dismissDialog(ProgressDialog progressDialog) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Null, empty or unparseable text gives 0; whitespace is tolerated by Float.parseFloat only
     * around a valid number.
     */
    public static float parseFloatSafe(String data) {

        if(data!=null) {
            if (data.length() > 0) {
                try {
                    return Float.parseFloat(data);
                } catch (Exception e) {
                    return 0;
                }

            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Truncates rather than rounds, then pads to exactly `digits` decimals. Example with digits 2:
     * 1.23456 formats as "1.23456", the dot is at index 1, 1+1+2=4 < 7, so the text is cut to
     * "1.23", which prints as "1.23". The value 3 has no dot and prints as "3.00".
     */
    public static String formatDecimal(float amount, int digits) {
        DecimalFormat dc = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
        // Going through Float.toString keeps the float's short decimal text, so widening to double
        // does not add extra binary digits before truncation.
        String amountText = dc.format( Double.parseDouble(Float.toString(amount)));
        if (amountText.contains(".")) {
            int position = amountText.indexOf(".");
            int length = amountText.length();
            if ((position + 1 + digits) < length) {
                amountText = amountText.substring(0, (position + 1 + digits));
            }
        }
        // Uses Locale.US, so the decimal separator is always a dot.
        return String.format(Locale.US, "%."+digits+"f", Float.parseFloat(amountText));
    }
    /**
     * Taxed buy rate: the stored gold or silver buy rate times 1.03, chosen by a case-insensitive
     * "G-Units" check.
     */
    public static Float getTaxedRateForMetal(AppPreferences preferences,String metalCode) {
        Float rate;
        if (metalCode.equalsIgnoreCase("G-Units")) {
            rate = applyTax(preferences.getGoldBuyRate());
        } else {
            rate = applyTax(preferences.getSilverBuyRate());
        }

        return rate;
    }

    /**
     * Returns null when no network is active; callers must check before use.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * The same showing check runs again inside dismissSafely, so this adds no extra condition.
     */
    public static void dismissIfShowing(ProgressDialog progressDialog) {
        if (progressDialog != null &&
                progressDialog.isShowing())
            dismissSafely(progressDialog);
    }

    /**
     * Parses with one pattern and reprints with another, both in the en-IN locale. It returns
     * null, not the input, when parsing fails.
     */
    public static String convertDateFormat(String dateString, String fromDateFormat, String toDateFormat){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fromDateFormat, new Locale("en", "IN"));
        Date date;
        try{
            date = simpleDateFormat.parse(dateString);
            simpleDateFormat = new SimpleDateFormat(toDateFormat,new Locale("en", "IN"));
            dateString = simpleDateFormat.format(date);
        }catch (ParseException e){
            e.printStackTrace();
            dateString = null;
        }
        return dateString;
    }

    /**
     * Converts 24-hour "H:mm" text to "K:mm a", where the hour runs 0–11. For example, "14:05"
     * becomes "2:05 PM" and "12:30" becomes "0:30 PM". Unparseable input returns "".
     */
    public static String convertTimeTo12Hour(String timeOf24Hrs){
        Date dt = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("H:mm", new Locale("en", "IN"));
            dt = sdf.parse(timeOf24Hrs);

            sdf = new SimpleDateFormat("K:mm a", new Locale("en", "IN"));
            return sdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * When fixDecimalPoints is set, the value is first rounded to 2 decimals. formatDecimal then
     * truncates to 2, and the result is printed with the hi-IN currency format, which adds the
     * rupee sign and Indian digit grouping.
     */
    public static String formatCurrency(float value, boolean fixDecimalPoints){

        float val = value;

        if(fixDecimalPoints){
            val = Float.parseFloat(String.format("%.2f", value));
        }

        String val2 = formatDecimal(val, 2);

        float fMoney = Float.parseFloat(val2);
        Locale locale = new Locale("hi","IN");
        NumberFormat fmt = NumberFormat.getCurrencyInstance(locale);
        return fmt.format(fMoney);

    }

    /**
     * Untaxed counterpart of getTaxedRateForMetal: returns the stored buy rate as is.
     */
    public static Float getRateForMetal(AppPreferences preferences, String metalCode) {
        if(metalCode.equalsIgnoreCase("G-Units")){
            return preferences.getGoldBuyRate();
        }else {
            return preferences.getSilverBuyRate();
        }
    }

    /**
     * Parses with RateConstants.timeFormat and prints as 12-hour "hh:mm a" in the default locale.
     */
    public static String formatTimeDisplay(String time){
        SimpleDateFormat stf = new SimpleDateFormat("hh:mm a");
        String displayTime = null;
        Date date2 = null;

        try {
            date2 = RateConstants.timeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        displayTime = stf.format(date2);
        System.out.println("Time Display: " + displayTime);

        return displayTime;
    }

    /**
     * Uses the device's default locale and, unlike the other date helpers, passes ParseException
     * on to the caller.
     */
    public static Date parseDate(String pattern, String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.parse(time);
    }
}
