/*
 * Walks the side menu. Every row opens its screen with the right header, and each back press
 * returns to the fragment instance opened before, until the activity finishes. The menu button is
 * hidden on sign-in and sign-up. Answers that arrive for a screen already left, including a center
 * page left before its map is ready, leave the app on the screen it returned to. openMenu is also
 * used by the other test classes.
 */
package app.braretra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.braretra.Activities.MainActivity;
import app.braretra.Fragments.*;

import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MenuBackTest extends AppTestBase {

    /** Taps btn_menu, then the menu's row; gives the menu dialog. */
    static Dialog openMenu(MainActivity activity, int row) {
        activity.findViewById(R.id.btn_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu must be showing before its row is tapped; the dialog is returned so callers can
        // check that the tap closed it.
        assertTrue(menu.isShowing());
        ((RecyclerView) menu.findViewById(R.id.Rcv_popup)).getChildAt(row).performClick();
        return menu;
    }

    @Test
    public void eachMenuRowOpensItsScreenAndBackWalksThemBack() {
        // A nanoTime-based email gives each run a new user.
        signIn("menu" + System.nanoTime() + "@example.com");
        // search then really asks the LocationManager for updates
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = startMain();
        // Opened screens are collected starting from home, which is where the back walk must end.
        List<Fragment> opened = new ArrayList<>(List.of(shown(activity, home.class)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_menu).getVisibility());

        // Screens, menu titles and top-bar headers run parallel by menu row; for several rows the
        // header string differs from the menu title.
        List<Class<? extends Fragment>> screens = List.of(home.class, search.class, bestSallons.class,
                news.class, social.class, contactUs.class, registerRequest.class, aboutApp.class);
        int[] titles = {R.string.menu_home, R.string.menu_search, R.string.menu_best_centers, R.string.menu_news,
                R.string.menu_social, R.string.menu_contact_us, R.string.menu_register_request, R.string.menu_about};
        int[] headers = {R.string.frag_home, R.string.frag_search, R.string.frag_favourite, R.string.menu_news,
                R.string.frag_social, R.string.frag_contactUs, R.string.menu_register_request, R.string.menu_about};
        TextView header = activity.findViewById(R.id.fragment_name);
        for (int i = 0; i < screens.size(); i++) {
            Dialog menu = openMenu(activity, i);
            RecyclerView rows = menu.findViewById(R.id.Rcv_popup);
            // On every pass the menu must still hold all eight rows, and row i must carry title i.
            assertEquals(titles.length, rows.getChildCount());
            assertEquals(activity.getString(titles[i]) + "\n", texts(rows.getChildAt(i)));
            assertFalse(menu.isShowing());
            opened.add(shown(activity, screens.get(i)));
            assertEquals(activity.getString(headers[i]), header.getText().toString());
        }

        // Starts from the second-to-last entry, because the last entry is the screen now shown.
        // Each back press must show the very instance opened earlier, not a new one, and leave the
        // activity open.
        for (int i = opened.size() - 2; i >= 0; i--) {
            activity.onBackPressed();
            assertSame(opened.get(i), shown(activity, opened.get(i).getClass()));
            assertFalse(activity.isFinishing());
        }
        // One more back press on home finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonHiddenOnSignInAndSignUp() {
        // Without signIn this start shows the sign-in screen.
        MainActivity activity = startMain();
        shown(activity, signIn.class);
        View menu = activity.findViewById(R.id.btn_menu);
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.ll_sign_in_create_acc).performClick();
        shown(activity, signUp.class);
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void answersAfterLeavingAScreenAreDropped() throws Exception {
        signIn("leaver" + System.nanoTime() + "@example.com");
        MainActivity activity = startMain();
        shown(activity, home.class);
        // actions[i] is the request behind menu row rows[i]. Each is answered with the primitive
        // "broken", the screen is left at once, and settle lets that answer arrive before home is
        // checked.
        String[] actions = {"get_best_centers", "get_news", "social", "settings"};
        int[] rows = {2, 3, 4, 7};
        for (int i = 0; i < rows.length; i++) {
            answer(actions[i], new JsonPrimitive("broken"));
            openMenu(activity, rows[i]);
            activity.onBackPressed();
            settle();
            shown(activity, home.class);
        }
        unfix();
        // The last pass opens a center page from the best-centers list and leaves it before its
        // map is ready.
        openMenu(activity, 2);
        ViewGroup list = shown(activity, bestSallons.class).h().findViewById(R.id.rcv_best_sallons);
        await(() -> CenterPageTest.row(list, CenterPageTest.AMBER) != null);
        CenterPageTest.row(list, CenterPageTest.AMBER).findViewById(R.id.itemLayout_search_frag_item).performClick();
        activity.onBackPressed(); // before the center's map is ready
        settle();
        // Back from the center page returns to the list, not to home.
        shown(activity, bestSallons.class);
    }
}
