package app.braretra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.braretra.Activities.MainActivity;
import app.braretra.Activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: SplashScreen as Android launches it, its fade run to the end, then the activity it
 * opens; prints the texts of each screen shown. Run with the README's start command.
 */
public class Launch extends AppTestBase {
    @Test
    public void start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.braretra");
        Activity splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        System.out.println("== " + splash.getClass().getSimpleName() + "\n" + texts(splash.getWindow().getDecorView()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> texts(main.getWindow().getDecorView()).contains(main.getString(R.string.login)));
        System.out.println("== " + main.getClass().getSimpleName() + "\n" + texts(main.getWindow().getDecorView()));
    }
}
