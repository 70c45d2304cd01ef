package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.jalnedex.augmont.utils.AppPreferences;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import api.response.RetryListener;
import api.response.TextHolder;
import app.network.ServerUrl;
import app.volley.RequestManager;

/**
 * Client of the app's trading server. Each endpoint method sends one HTTP request through Volley
 * (app.volley.RequestManager) to a path under {@link #BASE_URL}; every URL passes through
 * {@link ServerUrl#of(String)}, so the system property {@code app.server} points it at another
 * server.
 * <p>
 * Request scheme (the same for every call): the JSON params a caller passes are sent as
 * {@code application/x-www-form-urlencoded} form fields, one field per top-level key, with the
 * key as written (so {@code "Goal[bi_user_goal_date]"} stays a form-style key) and the value's
 * text (nested objects and arrays as their JSON text, null as an empty string). The extra
 * arguments of some endpoint methods are added as further fields under the keys named in each
 * method's comment. Endpoint methods POST; {@link #genericCall} uses the method it is given and,
 * for GET, puts the fields into the query string. Headers come from {@link #buildHeaders}.
 * <p>
 * Each endpoint method queues its request at once. The body of the response is handed, on the
 * main thread, to the listener that is set when it arrives ({@link #setListener} or
 * {@link #execute}, called before or right after the endpoint method) as
 * {@link ResultListener#onResult}; a failure (network error or an HTTP error status) goes to
 * {@link ResultListener#onMessage} with the error response's body, or the error's message when
 * there is no body. Without a listener the result is dropped. A 401 (the session expired) then
 * goes to the context's {@link RetryListener#onRefresh} while the user is still logged in
 * (BaseActivity logs the user out, so several 401s log out once).
 */
public class TradingApiClient {

    private static final String TAG = "TradingApiClient";

    /** Base URL of the trading server's API. */
    public static final String BASE_URL = "https://www.trading.example/apiv3/";

    /** Prefix of the keys whose entries are also sent as headers (e.g. HTTP_X_ARMSTYB78HF_TOKEN). */
    private static final String HEADER_KEY_PREFIX = "HTTP_X_";
    /**
     * The session header names also start with HEADER_KEY_PREFIX. A params key such as
     * HTTP_X_ARMSTYB78HF_TOKEN therefore replaces the stored token.
     */
    private static final String HEADER_PREFIX = "HTTP_X_ARMSTYB78HF_";
    /**
     * The only params key sent as a header without the HTTP_X_ prefix.
     */
    private static final String PLATFORM_KEY = "mobile-platform";

    /** Application context, kept for the static {@link #buildHeaders}. */
    private static Context appContext;

    private final Context context;
    /**
     * One listener serves every request of this client, and it is read when a response arrives,
     * not when the request is sent. Setting a new listener while an earlier request is still
     * pending sends that earlier result to the new listener as well.
     */
    private ResultListener listener;

    /** Receives the outcome of a call. */
    public interface ResultListener {
        void onResult(TextHolder result);

        void onMessage(String message);
    }

    public TradingApiClient(Context context) {
        this.context = context;
        // Every client created with a context overwrites the shared appContext. A null context
        // leaves the previous value; before any client is created it is null, and buildHeaders
        // then adds no session headers.
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Sets the listener for the request the last endpoint method started. */
    public void execute(ResultListener listener) {
        // Replaces the single listener, so any request still pending also reports here.
        setListener(listener);
    }

    /**
     * The headers of a request: the session kept in AppPreferences (HTTP_X_ARMSTYB78HF_USERNAME,
     * _PASSWORD, _TOKEN, _ACCOUNT_ID, _USER_ID), then the entries of params whose key starts with
     * HTTP_X_ or is mobile-platform, under the same names (these replace the session's values).
     */
    public static Map<String, String> buildHeaders(JSONObject params) {
        // LinkedHashMap keeps the session headers first. When a params key has the same name, put
        // overwrites the value but keeps the key's original position.
        Map<String, String> headers = new LinkedHashMap<String, String>();
        if (appContext != null) {
            AppPreferences preferences = new AppPreferences(appContext);
            putHeader(headers, HEADER_PREFIX + "USERNAME", preferences.getHeaderUsername());
            putHeader(headers, HEADER_PREFIX + "PASSWORD", preferences.getHeaderPassword());
            putHeader(headers, HEADER_PREFIX + "TOKEN", preferences.getAccessToken());
            putHeader(headers, HEADER_PREFIX + "ACCOUNT_ID", preferences.getAccountId());
            putHeader(headers, HEADER_PREFIX + "USER_ID", preferences.getUserId());
        }
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Matching entries are not removed from params, so fieldsOf still sends them as
                // form fields too.
                if (key.startsWith(HEADER_KEY_PREFIX) || key.equals(PLATFORM_KEY)) {
                    // A JSON null becomes an empty string, which overrides the session's value
                    // with an empty header rather than dropping it.
                    putHeader(headers, key, textOf(params.opt(key)));
                }
            }
        }
        return headers;
    }

    /** Sends params to url (any server; Volley method, e.g. Request.Method.POST = 1). */
    public void genericCall(JSONObject params, String url, int method) {
        // url is used as given, not joined to BASE_URL, but ServerUrl.of still rewrites it.
        send(method, url, params);
    }

    //=========================================================[ENDPOINTS]=====

    /** POST apiv3/login; body: the caller's params. */
    public void login(JSONObject params) {
        post("login", params);
    }

    /** POST apiv3/loginverifyotp; body: the caller's params. */
    public void loginVerifyOtp(JSONObject params) {
        post("loginverifyotp", params);
    }

    /** POST apiv3/generateotp; body: the caller's params. */
    public void generateOtp(JSONObject params) {
        post("generateotp", params);
    }

    /** POST apiv3/profiledetails; body: the caller's params. */
    public void profileDetails(JSONObject params) {
        post("profiledetails", params);
    }

    /** POST apiv3/updateuserprofile; body: the caller's params. */
    public void updateUserProfile(JSONObject params) {
        post("updateuserprofile", params);
    }

    /** POST apiv3/kycdetails; body: the caller's params. */
    public void kycDetails(JSONObject params) {
        post("kycdetails", params);
    }

    /** POST apiv3/downloadforms; body: the caller's params. */
    public void downloadForms(JSONObject params) {
        post("downloadforms", params);
    }

    /** POST apiv3/balance; body: the caller's params. */
    public void balance(JSONObject params) {
        post("balance", params);
    }

    /** POST apiv3/details?param=bank&type=view; body: the caller's params. */
    public void fetchBankDetails(JSONObject params) {
        // The query stays part of the URL through ServerUrl.of. The params go in the POST body,
        // not in this query.
        post("details?param=bank&type=view", params);
    }

    /** POST apiv3/editbankdetails; body: the caller's params. */
    public void editBankDetails(JSONObject params) {
        post("editbankdetails", params);
    }

    /** POST apiv3/banklisting; body: the caller's params. */
    public void bankListing(JSONObject params) {
        post("banklisting", params);
    }

    /** POST apiv3/withdraw; body: the caller's params. */
    public void requestWithdraw(JSONObject params) {
        post("withdraw", params);
    }

    /** POST apiv3/webtradingsell; body: the caller's params. */
    public void webTradingSell(JSONObject params) {
        post("webtradingsell", params);
    }

    /** POST apiv3/prebuyprocess; body: the caller's params + quantity_type. */
    public void preBuyProcess(String quantityType, JSONObject params) {
        // A null quantityType is sent as an empty quantity_type field.
        post("prebuyprocess", params, "quantity_type", quantityType);
    }

    /** POST apiv3/buyorder; body: the caller's params + quantity_type. */
    public void buyOrder(String quantityType, JSONObject params) {
        post("buyorder", params, "quantity_type", quantityType);
    }

    /** POST apiv3/products; body: the caller's params. */
    public void products(JSONObject params) {
        post("products", params);
    }

    /** POST apiv3/cartinfo; body: the caller's params. */
    public void cartInfo(JSONObject params) {
        post("cartinfo", params);
    }

    /** POST apiv3/onlinedeposit; body: the caller's params. */
    public void onlineDeposit(JSONObject params) {
        post("onlinedeposit", params);
    }

    /** POST apiv3/depositresponse; body: the caller's params. */
    public void depositResponse(JSONObject params) {
        post("depositresponse", params);
    }

    /** POST apiv3/depositfailure; body: the caller's params. */
    public void depositFailure(JSONObject params) {
        post("depositfailure", params);
    }

    /** POST apiv3/requestmerchant; body: the caller's params. */
    public void requestMerchant(JSONObject params) {
        post("requestmerchant", params);
    }

    /** POST apiv3/walletcouponcode; body: the caller's params. */
    public void walletCouponCode(JSONObject params) {
        post("walletcouponcode", params);
    }

    /** POST apiv3/shopRedeem; body: the caller's params. */
    public void shopRedeem(JSONObject params) {
        post("shopRedeem", params);
    }

    /** POST apiv3/siplist; body: the caller's params. */
    public void sipList(JSONObject params) {
        post("siplist", params);
    }

    /** POST apiv3/siptenure; body: the caller's params. */
    public void sipTenure(JSONObject params) {
        post("siptenure", params);
    }

    /** POST apiv3/createsip; body: the caller's params. */
    public void createSip(JSONObject params) {
        post("createsip", params);
    }

    /** POST apiv3/creategoals; body: the caller's params. */
    public void createGoals(JSONObject params) {
        post("creategoals", params);
    }

    /** POST apiv3/getevents; body: the caller's params. */
    public void getEvents(JSONObject params) {
        post("getevents", params);
    }

    /** POST apiv3/createuserevent; body: the caller's params. */
    public void createUserEvent(JSONObject params) {
        post("createuserevent", params);
    }

    /** POST apiv3/jewellerslisting; body: the caller's params + per_page, page. */
    public void jewellersListing(JSONObject params, int perPage, int page) {
        // Paging values are sent as decimal text; for example, perPage 20 and page 1 give
        // per_page=20 and page=1.
        post("jewellerslisting", params, "per_page", String.valueOf(perPage), "page", String.valueOf(page));
    }

    /** POST apiv3/storebalancebyid; body: the caller's params. */
    public void storeBalanceById(JSONObject params) {
        post("storebalancebyid", params);
    }

    /** POST apiv3/storebalancebyid; body: the caller's params + store_id. */
    public void storeBalanceById(JSONObject params, String storeId) {
        post("storebalancebyid", params, "store_id", storeId);
    }

    /** POST apiv3/submitofflinesell; body: the caller's params. */
    public void submitOfflineSell(JSONObject params) {
        post("submitofflinesell", params);
    }

    /** POST apiv3/offlinetransactionspage; body: the caller's params + query, per_page, page. */
    public void offlineTransactionsPage(JSONObject params, String query, int perPage, int page) {
        post("offlinetransactionspage", params, "query", query, "per_page", String.valueOf(perPage),
                "page", String.valueOf(page));
    }

    /** POST apiv3/fetchtransactions; body: the caller's params + query, per_page, page. */
    public void fetchTransactions(JSONObject params, String query, int perPage, int page) {
        post("fetchtransactions", params, "query", query, "per_page", String.valueOf(perPage),
                "page", String.valueOf(page));
    }

    /** POST apiv3/sendtransactionreport; body: the caller's params + from_date, to_date, email. */
    public void sendTransactionReport(JSONObject params, String fromDate, String toDate, String email) {
        post("sendtransactionreport", params, "from_date", fromDate, "to_date", toDate, "email", email);
    }

    /** POST apiv3/submittransaction; body: the caller's params + from_date, to_date. */
    public void submitTransaction(JSONObject params, String fromDate, String toDate) {
        post("submittransaction", params, "from_date", fromDate, "to_date", toDate);
    }

    /** POST apiv3/getstorerate; body: the caller's params. */
    public void getStoreRate(JSONObject params) {
        post("getstorerate", params);
    }

    /** POST apiv3/updatestorerate; body: the caller's params. */
    public void updateStoreRate(JSONObject params) {
        post("updatestorerate", params);
    }

    /** POST apiv3/updaterateflag; body: the caller's params + rate_code. */
    public void updateRateFlag(JSONObject params, String rateCode) {
        post("updaterateflag", params, "rate_code", rateCode);
    }

    /** POST apiv3/transferunits; body: the caller's params. */
    public void transferUnits(JSONObject params) {
        post("transferunits", params);
    }

    /** POST apiv3/transferunitsbalance; body: the caller's params. */
    public void transferUnitsBalance(JSONObject params) {
        post("transferunitsbalance", params);
    }

    /** POST apiv3/referlist; body: the caller's params. */
    public void referList(JSONObject params) {
        post("referlist", params);
    }

    /** POST apiv3/ledgerdetails; body: the caller's params. */
    public void ledgerDetails(JSONObject params) {
        post("ledgerdetails", params);
    }

    /** POST apiv3/pickuplist; body: the caller's params. */
    public void pickupList(JSONObject params) {
        post("pickuplist", params);
    }

    /** POST apiv3/pickupaddress; body: the caller's params + city. */
    public void pickupAddress(JSONObject params, String city) {
        post("pickupaddress", params, "city", city);
    }

    /** POST apiv3/interests; body: the caller's params. */
    public void postInterests(JSONObject params) {
        post("interests", params);
    }

    /** POST apiv3/banners; body: the caller's params. */
    public void prepareBannerRequest(JSONObject params) {
        post("banners", params);
    }

    /** POST apiv3/wallet; body: the caller's params. */
    public void prepareWalletRequest(JSONObject params) {
        post("wallet", params);
    }

    //=========================================================[SENDING]=====

    /** POSTs params plus the extra key/value pairs to BASE_URL + path. */
    private void post(String path, JSONObject params, String... extra) {
        Map<String, String> fields = fieldsOf(params);
        // Values are read in key/value pairs; an odd last key is ignored. An extra key already
        // present in params takes the new value but keeps the params' position.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            // A null extra value is sent as an empty field, never omitted.
            fields.put(extra[i], extra[i + 1] == null ? "" : extra[i + 1]);
        }
        // Headers come from params only, so an extra field never becomes a header, even one named
        // HTTP_X_.
        send(Request.Method.POST, BASE_URL + path, fields, buildHeaders(params));
    }

    private void send(int method, String url, JSONObject params) {
        send(method, url, fieldsOf(params), buildHeaders(params));
    }

    private void send(int method, String url, final Map<String, String> fields,
                      final Map<String, String> headers) {
        String target = ServerUrl.of(url);
        // Volley writes no body for GET, so GET fields must travel in the query string. Other
        // methods send them through getParams as the form body.
        if (method == Request.Method.GET && !fields.isEmpty()) {
            // A URL that already has a query gets '&'. For example, "x?a=1" with field b=2 becomes
            // "x?a=1&b=2".
            target = target + (target.contains("?") ? "&" : "?") + encode(fields);
        }
        StringRequest request = new StringRequest(method, target,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (listener != null) {
                            TextHolder holder = new TextHolder();
                            holder.setText(response);
                            listener.onResult(holder);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onMessage(messageOf(error));
                        }
                        // The listener hears of the failure first; only then is the refresh
                        // triggered. The isLoggedIn check is read on each 401, so once the user is
                        // logged out, later 401s do not call onRefresh again.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401
                                && context instanceof RetryListener && new AppPreferences(context).isLoggedIn()) {
                            ((RetryListener) context).onRefresh();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers are built when the request is queued, so a session change after that
                // does not reach this request.
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return fields;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decodes with the charset the response names, falling back to UTF-8. Volley's
                // plain StringRequest would fall back to ISO-8859-1.
                return Response.success(bodyOf(response), HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // With caching off, every call reaches the server; a stored reply is never returned.
        request.setShouldCache(false);
        RequestManager.getInstance(context).addRequest(request, TAG);
    }

    /** The top-level entries of params as form fields, in their order. */
    private static Map<String, String> fieldsOf(JSONObject params) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fields.put(key, textOf(params.opt(key)));
            }
        }
        return fields;
    }

    private static String textOf(Object value) {
        // Both a Java null and JSONObject.NULL give "". Nested objects and arrays give their JSON
        // text.
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    private static void putHeader(Map<String, String> headers, String name, String value) {
        // Null values are skipped, so a missing preference sends no header; an empty string is
        // still sent.
        if (value != null) {
            headers.put(name, value);
        }
    }

    private static String encode(Map<String, String> fields) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Form encoding: a space becomes '+' and '[' becomes %5B. For example, "Goal[x]"
                // becomes "Goal%5Bx%5D".
                query.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available, so this is not reached in practice.
            throw new RuntimeException(e);
        }
        return query.toString();
    }

    /** The response body as text, in the charset its headers name (UTF-8 when none). */
    private static String bodyOf(NetworkResponse response) {
        // A response with no data gives an empty body, never null.
        if (response.data == null) {
            return "";
        }
        String charset = response.headers == null ? "UTF-8"
                : HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        try {
            return new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name in the headers falls back to UTF-8 instead of failing the
            // request.
            return new String(response.data, Charset.forName("UTF-8"));
        }
    }

    /** The error response's body if it has one, else the error's message. */
    private static String messageOf(VolleyError error) {
        // An empty error body counts as no body, and the error's message is used instead.
        if (error.networkResponse != null && error.networkResponse.data != null
                && error.networkResponse.data.length > 0) {
            return bodyOf(error.networkResponse);
        }
        String message = error.getMessage();
        // Volley errors often carry no message. The error is logged and its toString, which holds
        // at least its class name, is returned, so onMessage never gets null.
        if (message == null) {
            Log.e(TAG, "request failed", error);
            message = error.toString();
        }
        return message;
    }
}
