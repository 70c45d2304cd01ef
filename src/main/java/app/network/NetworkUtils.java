/*
 * Static helpers for checking connectivity and for pulling text out of Volley responses and JSON
 * objects. Each returns a fallback value instead of throwing on missing input.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as available, while no active network means
		// false.
		boolean isConnected  = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		return isConnected;
	}

    public static String bodyToString(NetworkResponse volleyResponse) {
        String bodyUrl = null;
        if (volleyResponse != null && volleyResponse.data != null) {
            // Bytes are decoded with the platform default charset; a null response or null data
            // returns null.
            bodyUrl = new String(volleyResponse.data);
            return bodyUrl;
        }

        return bodyUrl;
    }

    public static String getJsonString(JSONObject json, String key) {
        // An empty string is returned for null arguments, a missing key or a read failure.
        String result = "";
        try {
            if (json != null && key != null) {
                if (json.has(key)) {
                    result = json.getString(key);
                }
            }
        } catch (JSONException e) {
            result = "";
            e.printStackTrace();
        }

        return result;
    }
}
