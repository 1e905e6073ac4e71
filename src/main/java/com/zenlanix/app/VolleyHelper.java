/*
 * Creates one shared request queue on first use, with an image loader backed by an in-memory
 * bitmap cache; callers reach both through getInstance.
 */
package com.zenlanix.app;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue and image loader for the whole application.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleyHelper() {
        // Built on the application context, not an activity's, so it can outlive any screen.
        requestQueue = Volley.newRequestQueue(CRApplication.getAppContext());
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    /**
     * synchronized so that two threads calling this for the first time at once cannot build two
     * queues.
     */
    public static synchronized VolleyHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHelper();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Keeps the last 20 bitmaps in memory.
     */
    static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        BitmapCache() {
            // The size counts entries, because sizeOf is not overridden: twenty bitmaps, whatever
            // their byte size.
            super(20);
        }

        @Override
        public Bitmap getBitmap(String url) {
            // A null from get tells ImageLoader that the bitmap must be fetched.
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
