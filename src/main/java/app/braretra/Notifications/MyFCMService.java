/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived reads
 * the "title", "message" and "image" data keys and calls showNotification. That method builds a
 * notification which opens SplashScreen with those values as extras, and posts it at once under ID
 * 0. When the picture load from a fixed media URL ends, it posts again under the same ID: as a
 * big-picture notification on success, or unchanged on failure or cancel. Because the ID never
 * changes, each message replaces the previous notification.
 */
package app.braretra.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import app.braretra.Activities.SplashScreen;
import app.braretra.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFCMService extends FirebaseMessagingService {
    String imageName = "sdd";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // showNotification builds the picture URL from this field rather than from its imageUrl
        // parameter, so the field must be set first.
        imageName = message.getData().get("image");
        showNotification(message.getData().get("title"), message.getData().get("message"), message.getData().get("image"));
    }

    private void showNotification(final String title, final String message, final String imageUrl) {
        final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(message).setAutoCancel(true).setSound(notificationSound).setLights(Color.BLUE, 1, 1)
                .setDefaults(Notification.DEFAULT_VIBRATE);
        Intent intent = new Intent(this, SplashScreen.class);

        intent.putExtra("iamNotification", true);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("image", imageUrl);
        // With the fixed request code 0 and FLAG_UPDATE_CURRENT, every message reuses one pending
        // intent and overwrites its extras, so a tap opens SplashScreen with the latest message's
        // data.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setSmallIcon(getNotificationIcon(builder));
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
            imageLoader.loadImage("http://media.example/app/webroot/files/notifications/" + imageName, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The empty big content title is overwritten later in the same chain by title.
                    builder.setStyle(new NotificationCompat.BigPictureStyle().setBigContentTitle("").bigPicture(loadedImage).setBigContentTitle(title).setSummaryText(""));
                    builder.setPriority(Notification.PRIORITY_HIGH);
                    notificationManager.notify(0, builder.build());
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    notificationManager.notify(0, builder.build());

                    super.onLoadingFailed(imageUri, view, failReason);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    notificationManager.notify(0, builder.build());
                    super.onLoadingCancelled(imageUri, view);
                }
            });
        } catch (Exception e) {
            e.getStackTrace();

        }
        // This post happens immediately, before the picture load ends; the load callbacks later
        // re-post under the same ID 0 and replace this text-only version.
        notificationManager.notify(0, builder.build());
    }


    /**
     * Both branches return the same icon. Only Lollipop and later also call setColor on the builder.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(14930098);
            return R.drawable.splash_logo;
        }
        return R.drawable.splash_logo;
    }

}
