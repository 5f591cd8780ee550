// Stand-in for Universal Image Loader's ImageLoader (short name d_2): fetches a URL over
// HttpURLConnection on a background thread, decodes it and delivers the bitmap on the main thread.
package com.b.a.b;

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

import com.b.a.b.f.c_2;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    private d_2() {
    }

    /** getInstance() */
    public static d_2 a() {
        return INSTANCE;
    }

    /** init(config): nothing in the configuration changes how this stand-in loads. */
    public void a(e_2 config) {
    }

    /** displayImage(uri, imageView, options) */
    public void a(String uri, ImageView view, com.b.a.b.c_2 options) {
        load(uri, view::setImageBitmap, null);
    }

    /** loadImage(uri, options, listener) */
    public void a(String uri, com.b.a.b.c_2 options, c_2 listener) {
        a(uri, listener);
    }

    /** loadImage(uri, listener) */
    public void a(String uri, c_2 listener) {
        load(uri, bitmap -> listener.a(uri, (View) null, bitmap),
                cause -> listener.a(uri, (View) null, new com.b.a.b.a.b_2(cause)));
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
