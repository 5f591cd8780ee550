// Stand-in for Universal Image Loader's ImageLoader: fetches a URL over
// HttpURLConnection on a background thread, decodes it and delivers the bitmap on the main thread.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Nothing in the configuration changes how this stand-in loads. */
    public void init(ImageLoaderConfiguration config) {
    }

    /**
     * This works without init() and ignores options. Unlike Universal Image Loader, it keeps no
     * cache and does not check that the view still wants this URI, so a late result can replace a
     * newer image.
     */
    public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        load(uri, view::setImageBitmap, null);
    }

    public void loadImage(String uri, DisplayImageOptions options, SimpleImageLoadingListener listener) {
        loadImage(uri, listener);
    }

    public void loadImage(String uri, SimpleImageLoadingListener listener) {
        load(uri, bitmap -> listener.onLoadingComplete(uri, null, bitmap),
                cause -> listener.onLoadingFailed(uri, null, new FailReason(cause)));
    }

    private void load(String uri, Consumer<Bitmap> onLoaded, Consumer<Throwable> onFailed) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            Throwable failure = null;
            try {
                bitmap = fetch(uri);
            } catch (Exception e) {
                failure = e;
            }
            Bitmap loaded = bitmap;
            Throwable cause = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded != null) onLoaded.accept(loaded);
                else if (onFailed != null) onFailed.accept(cause);
            });
        });
    }

    private static Bitmap fetch(String uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + uri);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IOException("Image can't be decoded: " + uri);
                return bitmap;
            }
        } finally {
            connection.disconnect();
        }
    }
}
