/*
 * Static helpers that hold no fields: they tint the status bar, load images from paths relative to
 * ApiClient.BASE_URL, and keep a per-install id in the "device" preferences file.
 */
package app.braretra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import app.braretra.api.ApiClient;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

public class AppHelper {

    public static void applyStatusBarColor(Activity activity) {
        // Context.getColor(int) needs API level 23 or higher.
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.colorPrimaryDark));
    }

    /** Loads a path under the backend's webroot, such as "img/logo.png", into the view. */
    public static void loadImage(ImageView view, String path) {
        // The URL is built by plain concatenation, and BASE_URL already ends in "/", so a path
        // with a leading slash would give a double slash.
        ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + path, view, new DisplayImageOptions.Builder().build());
    }

    /** An id made once for this install and kept. */
    public static String getDeviceUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        // The first call makes a random UUID and stores it; apply updates memory at once, so later
        // calls return the same id until app data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
