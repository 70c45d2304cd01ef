/*
 * Creates a single process-wide Volley request queue backed by a 25 MiB disk cache and three
 * network threads, and queues requests with a caller tag and a shared retry policy. Only the first
 * getInstance call's context is used; later contexts are ignored because the instance already
 * exists. getImageLoader returns the request queue itself, which RequestDispatcher uses to reach
 * the disk cache.
 */
package app.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public final class RequestManager {
    private RequestQueue requestQueue;
    private DefaultRetryPolicy retryPolicy;

    private static RequestManager instance;
    private static final String TAG = "b";

    private RequestManager(Context context) {
        BasicNetwork stack = new BasicNetwork((HttpStack) new HurlStack());

        // The second call's result is not used
        if (context.getExternalCacheDir() == null)
            context.getExternalCacheDir();


        final File rootCache = new File(context.getExternalCacheDir(),
                "com.example.app");

        DiskBasedCache cache = new DiskBasedCache(rootCache,
                26214400);

        requestQueue = new RequestQueue(cache, stack, 3);
        requestQueue.start();
        // The image loader is created but not kept
        new ImageLoader(requestQueue, new ImageLruCache(context));

        // Every queued request gets this policy, replacing any set before addRequest: 25000 ms,
        // then one retry at 50000 ms.
        retryPolicy = new DefaultRetryPolicy(25000,
                1, 1.0f);
    }

    public static RequestManager getInstance(Context context) {
        synchronized (RequestManager.class) {
            // The null check and the creation sit in one synchronized block, so concurrent first
            // calls build only one instance.
            if (instance == null)
                instance = new RequestManager(context);
        }

        return instance;
    }

    public void addRequest(Request request, String flag) {

        Log.d(TAG, " Requested URL : " + request.getUrl());
        request.setTag(flag);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    public RequestQueue getImageLoader() {
        return requestQueue;
    }
}
