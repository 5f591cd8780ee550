package app.braretra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.braretra.Activities.MainActivity;
import app.braretra.api.SessionManager;

import backend.BackendStub;

import com.google.gson.JsonElement;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against the backend stand-in, reached through the JVM proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendStub backend = BackendStub.start(0);

    /**
     * Each Robolectric sandbox (one per configuration) starts its own stand-in; the proxy settings
     * are the JVM's, so every test points them at its sandbox's stand-in.
     */
    @Before
    public void useThisBackend() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    /** The stand-in answers that action with this until the test ends. */
    protected static void answer(String action, JsonElement with) {
        synchronized (backend) { backend.fixed.put(action, with); }
    }

    @After
    public void unfix() {
        synchronized (backend) { backend.fixed.clear(); }
    }

    /** Runs the main looper until the condition holds, waiting for answers from other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Gives answers still on their way a moment to arrive, then runs what they posted. */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a user in the way the app keeps a session. */
    protected static void signIn(String email) {
        new SessionManager(RuntimeEnvironment.getApplication())
                .createLoginSession("secret1", email, "uuid", "Test", "User", "0100");
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen shown in frame_container, once it is of the given class. */
    protected static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        await(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    /** Every text shown under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
