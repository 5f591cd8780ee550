// Stand-in for the support library's NotificationCompat: Builder and BigPictureStyle.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {
    /** NotificationCompat.Builder over the framework's Notification.Builder. */
    public static class Builder {
        private static final String CHANNEL_ID = "default";
        private final Notification.Builder builder;

        public Builder(Context context) {
            // Unlike the library's Builder, which creates no channel, this one creates or updates
            // a high-importance "default" channel on API 26 and later each time a builder is made.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }
        public Builder setLights(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }
        public Builder setPriority(int priority) { builder.setPriority(priority); return this; }
        public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }
        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
        /**
         * Calls the framework directly, which needs API 21, while the library's version skips the
         * color on older versions.
         */
        public Builder setColor(int argb) { builder.setColor(argb); return this; }
        public Builder setStyle(BigPictureStyle style) { builder.setStyle(style.style); return this; }
        public Notification build() { return builder.build(); }
    }

    /** NotificationCompat.BigPictureStyle */
    public static class BigPictureStyle {
        final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public BigPictureStyle setBigContentTitle(CharSequence title) { style.setBigContentTitle(title); return this; }
        public BigPictureStyle bigPicture(Bitmap picture) { style.bigPicture(picture); return this; }
        public BigPictureStyle setSummaryText(CharSequence text) { style.setSummaryText(text); return this; }
    }
}
