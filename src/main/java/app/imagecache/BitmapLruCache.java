package app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements
        ImageLoader.ImageCache {

    public BitmapLruCache(Context context) {
        this(calculateCacheSize(context));
    }

    /**
     * Calculates cache size to be used for the cache
     *
     * @param context - context from which to get resources
     * @return - cache size in bytes
     */
    static int calculateCacheSize(Context context) {
        // Example: 1080x1920 pixels * 4 bytes * 6 = 49,766,400 bytes, about six full-screen
        // ARGB_8888 bitmaps. The int product overflows beyond about 89 million pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cache size will be measured in bytes rather than number of items.
        return metrics.widthPixels * metrics.heightPixels * 4 * 6;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        // Must return bytes to match the byte-based maximum. Row bytes include row padding.
        return value.getRowBytes() * value.getHeight();
    }

    /**
     * @param maxSizeBytes - maximum size for the cache, expressed in bytes
     */
    public BitmapLruCache(final int maxSizeBytes) {
        super(maxSizeBytes);
    }

    /**
     * @param url - key for which bitmap is to be fetched
     * @return - the cached bitmap, or null
     */
    @Override
    public Bitmap getBitmap(final String url) {
        // Returns null on a miss, and the image is then loaded from the network.
        return this.get(url);
    }

    /**
     * @param url - url of the image as key
     * @param bitmap - bitmap to cache
     */
    @Override
    public void putBitmap(final String url, final Bitmap bitmap) {
        this.put(url, bitmap);
    }
}
