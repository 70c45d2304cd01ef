package app.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

// Bitmap LruCache, sized in bytes, used as Volley's image cache
public class ImageLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    /**
     * Returns Maximum memory space that can be allowed to a cache
     *
     * @param context - context used to calculate the cache size
     * @return - maximum bytes that a cache can be allocated as a whole.
     */
    static int calculateCacheSize(Context context) {
        // Example: 720x1280 pixels * 4 bytes * 6 = 22,118,400 bytes, room for about six
        // screen-sized ARGB_8888 bitmaps.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The cache size will be measured in bytes rather than number of items.
        return metrics.widthPixels * metrics.heightPixels * 4 * 6;
    }

    /**
     * Constructs object of the cache.
     *
     * @param context - context of the application
     */
    public ImageLruCache(Context context) {
        // The size is read from the display once, when the cache is built.
        this(calculateCacheSize(context));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        // Counted in bytes to match the maximum. A 100x100 ARGB_8888 bitmap counts 400 * 100 =
        // 40,000. One bitmap larger than the maximum is evicted at once.
        return value.getRowBytes() * value.getHeight();
    }

    /**
     * Constructs the cache with a maximum size.
     *
     * @param maxSizeBytes - maximum size for the cache, expressed in bytes
     */
    public ImageLruCache(final int maxSizeBytes) {
        super(maxSizeBytes);
    }

    /**
     * Returns bitmap associated with the key
     *
     * @param url - key for which bitmap is to be fetched
     * @return - the cached bitmap, or null
     */
    @Override
    public Bitmap getBitmap(final String url) {
        // Returns null on a miss.
        return this.get(url);
    }

    /**
     * Caches the bitmap with provided key
     *
     * @param url - url of the image as key
     * @param bitmap - bitmap to cache
     */
    @Override
    public void putBitmap(final String url, final Bitmap bitmap) {
        this.put(url, bitmap);
    }

}
