/*
 * Drives push handling directly. MyFCMService turns a message into notification 0. The
 * notification's intent runs through SplashScreen into MainActivity's notification screen.
 * FCMRegistrationService sends the token once, again on refresh, and not at all when the request
 * fails. post checks the plain notification first, then advances the clock and waits for the
 * repost. start runs the service and waits until it has stopped itself and the given condition
 * holds. sent counts this token's backend records that carry no deviceUuid, read under the backend
 * lock.
 */
package app.braretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import app.braretra.Activities.MainActivity;
import app.braretra.Activities.SplashScreen;
import app.braretra.Notifications.FCMRegistrationService;
import app.braretra.Notifications.MyFCMService;
import app.braretra.Notifications.NotificationFragment;
import app.braretra.api.ApiClient;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public class PushTokenTest extends AppTestBase {

    /**
     * Notification 0 is first posted at once, without a picture.
     */
    static Notification post(String title, String message, String image) {
        MyFCMService service = Robolectric.buildService(MyFCMService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of("title", title, "message", message, "image", image)));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification plain = shadowOf(manager).getNotification(0);
        assertNotNull(plain);
        assertEquals(title, plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(plain.extras.get(Notification.EXTRA_PICTURE));
        // The post time is recorded and the clock moved on one second, so a repost gets a
        // different post time that the wait can tell apart.
        long posted = postTime(manager);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // the image load ends by posting notification 0 again
        await(() -> postTime(manager) != posted);
        return shadowOf(manager).getNotification(0);
    }

    static long postTime(NotificationManager manager) {
        return shadowOf(manager).getActiveNotifications()[0].getPostTime();
    }

    @Test
    public void messageShowsNotificationThatOpensItsScreen() {
        Notification n = post("Offer 8", "Half price today 8", "note1.png");
        // The image loads here, so the repost carries a big picture.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Offer 8", n.extras.getString(Notification.EXTRA_TITLE));

        // The pending intent targets SplashScreen, flagged with iamNotification and carrying the
        // image name.
        Intent saved = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), saved.getComponent().getClassName());
        assertTrue(saved.getBooleanExtra("iamNotification", false));
        assertEquals("note1.png", saved.getStringExtra("image"));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, saved).setup().get();
        // SplashScreen hands off to MainActivity, which must show NotificationFragment with the
        // message and the loaded image.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shown(main, NotificationFragment.class);
        assertTrue(texts(main.findViewById(R.id.frame_container)).contains("Half price today 8"));
        ImageView image = main.findViewById(R.id.image_notification_view);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // Starting the app this way also starts the registration service.
        assertEquals(FCMRegistrationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void missingImageKeepsPlainNotification() {
        Notification n = post("Offer 9", "No picture 9", "missing9.png");
        // For this image the repost keeps the plain content, with no picture.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("No picture 9", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Records without deviceUuid are counted only, which keeps these uploads apart from the home
     * screen's, which include one.
     */
    static int sent() {
        String token = FirebaseInstanceId.getInstance().getToken();
        synchronized (backend) {
            return (int) backend.tokens.stream()
                    .filter(t -> token.equals(t.get("token").getAsString()) && !t.has("deviceUuid")).count();
        }
    }

    /** Starts the service as Android does and waits until its work ran and its answer (if any) arrived. */
    static void start(Intent intent, BooleanSupplier done) {
        ServiceController<FCMRegistrationService> c = Robolectric.buildService(FCMRegistrationService.class, intent);
        // The start command is given flags 0 and start id 1.
        c.create().startCommand(0, 1);
        await(() -> shadowOf(c.get()).isStoppedBySelf() && done.getAsBoolean());
    }

    @Test
    public void tokenSentOnceAndAgainWhenRefreshed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        int before = sent();
        // The first run sends the token and sets token_sent.
        start(new Intent(), () -> prefs.getBoolean("token_sent", false));
        assertEquals(before + 1, sent());
        // With token_sent already set, nothing is sent, so the condition only waits for the
        // service to stop.
        start(new Intent(), () -> true);
        assertEquals(before + 1, sent());
        // The refreshed extra makes the service send again even though the flag is set.
        start(new Intent().putExtra("refreshed", true), () -> prefs.getBoolean("token_sent", false));
        assertEquals(before + 2, sent());
    }

    @Test
    public void failedSendShowsErrorAndLeavesFlagUnset() throws Exception {
        // ApiClient's private static instance is read by reflection, so it can be cleared here and
        // restored afterwards.
        Field field = ApiClient.class.getDeclaredField("instance");
        field.setAccessible(true);
        Object client = field.get(null);
        String port = System.getProperty("http.proxyPort");
        // Port 0 binds a free port, which is closed when the try ends, so the proxy setting then
        // names a port nothing listens on and the request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        try {
            field.set(null, null); // a fresh client, so no pooled connection reaches the stand-in
            int before = sent();
            start(new Intent(), () -> ShadowToast.getTextOfLatestToast() != null);
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(app.getString(R.string.somethingWentWrong), ShadowToast.getTextOfLatestToast());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("token_sent", false));
            assertEquals(before, sent());
        } finally {
            // Restores the proxy port and the original client, even when an assertion fails.
            System.setProperty("http.proxyPort", port);
            field.set(null, client);
        }
    }
}
