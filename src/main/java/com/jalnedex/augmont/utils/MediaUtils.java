package com.jalnedex.augmont.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.jalnedex.augmont.application.AugmontApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for the KYC documents the user picks or photographs: free space, file name and
 * extension of a content URI, a copy into the app's cache, and a thumbnail for an ImageView.
 */
public class MediaUtils {

    private static final String TAG = MediaUtils.class.getSimpleName();

    /** Space the app's data partition (where its files and cache are) must keep free before a document is copied or captured. */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    /** Thumbnails are decoded down to at most this many pixels on each side. */
    private static final int THUMBNAIL_SIZE = 600;

    /**
     * Reads AugmontApplication.instance, so that must be set first. The test is strict: exactly
     * 10,485,760 usable bytes counts as too little.
     */
    public static boolean hasFreeSpace() {
        return AugmontApplication.instance.getFilesDir().getUsableSpace() > MIN_FREE_BYTES;
    }

    /**
     * The display name the provider gives for the URI, else its last path segment.
     */
    public static String getFileName(Uri uri, ContentResolver resolver) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A null cursor (provider gone or not answering) falls back to the last path segment.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // The index is -1 when the provider has no display-name column, and
                    // moveToFirst fails on an empty cursor.
                    if (cursor.moveToFirst() && index >= 0) {
                        name = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Can still return null when the URI has no path segments.
        return name != null ? name : uri.getLastPathSegment();
    }

    /**
     * The file extension of the URI's content ("jpg", "pdf" ...): from its MIME type for content
     * URIs, from the path otherwise.
     */
    public static String getMimeExtension(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Null when the provider reports no type or the type has no known extension.
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
        // Other URIs: the path is wrapped as a file URL; getFileExtensionFromUrl gives "" when it
        // finds no extension.
        return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
    }

    /**
     * Copies the URI's content to fileName in the cache directory, replacing an earlier copy, and
     * returns the copy's path.
     */
    public static String copyToCache(Context context, Uri uri, ContentResolver resolver, String fileName) throws IOException {
        File target = new File(context.getCacheDir(), fileName);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        // Opening the stream truncates any earlier file of the same name.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KiB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return target.getAbsolutePath();
    }

    /**
     * Decodes the image behind the URI at thumbnail size and shows it in the view.
     */
    public static void loadImage(Uri uri, ContentResolver resolver, ImageView imageView) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            // Decoding consumes the stream, so the full decode below opens the URI a second time.
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int sampleSize = 1;
            // Doubles while both halved sides would still reach 600; e.g. 4000×3000: 2000 and then
            // 1000 still reach 600 but 500 and 375 do not, so sampleSize is 4 and the bitmap is
            // 1000×750. Bounds that could not be read are -1, and the sample size then stays 1.
            while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                    || options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = resolver.openInputStream(uri);
            // Null when the content is not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            imageView.setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            // Any failure, an unreadable URI included, is only logged, and the view keeps what it
            // showed before.
            Log.e(TAG, "loadImage: ", e);
        }
    }
}
