// Stand-in for the support library's NotificationCompat (short name ag): Builder (d_2) and BigPictureStyle (b_2).
package android.support.v4.b;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class ag {
    /** NotificationCompat.Builder over the framework's Notification.Builder. */
    public static class d_2 {
        private static final String CHANNEL_ID = "default";
        private final Notification.Builder builder;

        public d_2(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** setContentTitle */
        public d_2 a(CharSequence title) { builder.setContentTitle(title); return this; }
        /** setContentText */
        public d_2 b(CharSequence text) { builder.setContentText(text); return this; }
        /** setAutoCancel */
        public d_2 a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        /** setSound */
        public d_2 a(Uri sound) { builder.setSound(sound); return this; }
        /** setLights */
        public d_2 a(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }
        /** setPriority */
        public d_2 b(int priority) { builder.setPriority(priority); return this; }
        /** setDefaults */
        public d_2 c(int defaults) { builder.setDefaults(defaults); return this; }
        /** setContentIntent */
        public d_2 a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        /** setSmallIcon */
        public d_2 a(int icon) { builder.setSmallIcon(icon); return this; }
        /** setColor */
        public d_2 d(int argb) { builder.setColor(argb); return this; }
        /** setStyle */
        public d_2 a(b_2 style) { builder.setStyle(style.style); return this; }
        /** build */
        public Notification a() { return builder.build(); }
    }

    /** NotificationCompat.BigPictureStyle */
    public static class b_2 {
        final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        /** setBigContentTitle */
        public b_2 a(CharSequence title) { style.setBigContentTitle(title); return this; }
        /** bigPicture */
        public b_2 a(Bitmap picture) { style.bigPicture(picture); return this; }
        /** setSummaryText */
        public b_2 b(CharSequence text) { style.setSummaryText(text); return this; }
    }
}
