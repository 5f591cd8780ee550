/*
 * Robolectric tests of the launcher activity. It is resolved through the package's launch intent.
 * It starts MainActivity only after it becomes visible and at least 1500 ms of uptime pass, and it
 * forwards notification extras. Its bottom layout opens a web page with ACTION_VIEW.
 */
package app.braretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import app.braretra.Activities.MainActivity;
import app.braretra.Activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashScreenTest extends AppTestBase {

    /**
     * Checks that the manifest's launcher is SplashScreen. It then stops at resume without
     * visible, so a test can see that nothing starts before the splash is shown.
     */
    static ActivityController<SplashScreen> create(Intent extras) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.braretra");
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        launcher.putExtras(extras);
        return Robolectric.buildActivity(SplashScreen.class, launcher).create().start().resume();
    }

    static SplashScreen launch(Intent extras) {
        return create(extras).visible().get();
    }

    @Test
    public void fadeEndOpensMainActivity() {
        ActivityController<SplashScreen> controller = create(new Intent());
        long start = SystemClock.uptimeMillis();
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        SplashScreen splash = controller.visible().get();
        assertTrue(SystemClock.uptimeMillis() - start >= 1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras() == null || !next.getBooleanExtra("iamNotification", false));
    }

    @Test
    public void notificationExtrasArePassedOn() {
        Intent extras = new Intent().putExtra("iamNotification", true).putExtra("message", "hello")
                .putExtra("title", "news").putExtra("image", "n1.png");
        SplashScreen splash = launch(extras);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("iamNotification", false));
        assertEquals("hello", next.getStringExtra("message"));
        assertEquals("news", next.getStringExtra("title"));
        assertEquals("n1.png", next.getStringExtra("image"));
    }

    @Test
    public void bottomLinkOpensStudioSite() {
        SplashScreen splash = launch(new Intent());
        splash.findViewById(R.id.bottomLayout).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.studio.example", view.getDataString());
    }
}
