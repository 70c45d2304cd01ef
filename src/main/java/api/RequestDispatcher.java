/*
 * Sends Volley requests through the shared RequestManager when the device has a network. Otherwise
 * it tags each request and, if asked, parks it in a per-owner list. The RequestManager singleton
 * is fetched lazily on the first submitRequest call, so clearCache does nothing before that call.
 * Parked lists live in a synchronized WeakHashMap, so an owner's entry disappears once nothing
 * else holds the owner.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;

import app.network.NetworkUtils;
import api.response.RequestOwner;
import app.volley.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestDispatcher implements RequestOwner {

    private Context context;
    private RequestManager requestManager;
    private Map<RequestOwner, List<Request>> listenerRequests;


    public RequestDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Needs requestManager already set; only submitRequest calls this, after its lazy fetch.
     */
    private void sendRequest(Request request, String tag) {
        requestManager.addRequest(request, tag);
    }

    public void clearCache(Request request) {
        if (requestManager != null) {
            // getImageLoader here returns the request queue, so this empties the queue's whole
            // disk cache.
            requestManager.getImageLoader().getCache().clear();
        }
    }

    public boolean submitRequest(Request request, String tag, boolean enableErrorHandling, RequestOwner owner) {

        if (requestManager == null) {
            requestManager = RequestManager.getInstance(context);
        }

        Log.d("VOlley imp", "Request method : " + request.getMethod());


        if (NetworkUtils.isNetworkAvailable(context)) {
            sendRequest(request, tag);
            return true;
        } else {
            request.setTag(tag);
            // Offline: keep the request per owner
            if (enableErrorHandling) {
                if (listenerRequests == null) {
                    listenerRequests = new WeakHashMap<RequestOwner, List<Request>>();
                    listenerRequests = Collections.synchronizedMap(listenerRequests);
                }

                if (!listenerRequests.containsKey(owner) || listenerRequests.get(owner) == null) {
                    listenerRequests.put(owner, new ArrayList<Request>());
                }
                listenerRequests.get(owner).add(request);
            }
            return false;
        }
    }
}
