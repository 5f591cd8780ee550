/*
 * Checks the home screen reached after sign-in: its offers list and offer page, its four shortcut
 * buttons, the push-token upload tied to the CALL_PHONE permission, and a late offers answer that
 * must not disturb navigation. home signs in and starts MainActivity on the home fragment.
 * offerRow waits for the list and finds a row by its leading name. tokenSent looks for the exact
 * token record in the shared backend.
 */
package app.braretra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.braretra.Activities.MainActivity;
import app.braretra.Fragments.*;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class HomeOffersTest extends AppTestBase {

    static MainActivity home(String email) {
        signIn(email);
        MainActivity activity = startMain();
        shown(activity, home.class);
        return activity;
    }

    /**
     * Throws an AssertionError carrying the name, rather than returning null, so a missing offer
     * fails with a readable message.
     */
    static View offerRow(MainActivity activity, String name) {
        ViewGroup list = activity.findViewById(R.id.rcv_home);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(name + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    /**
     * Builds the exact object expected, then relies on Gson's member-wise JsonObject equality; the
     * list is read while holding the backend's monitor, as the other tests do.
     */
    static boolean tokenSent(String uuid) {
        JsonObject sent = new JsonObject();
        sent.addProperty("token", FirebaseInstanceId.getInstance().getToken());
        sent.addProperty("deviceUuid", uuid);
        synchronized (backend) {
            return backend.tokens.contains(sent);
        }
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offersRowOpensOfferScreen() {
        MainActivity activity = home("offers@home.example");
        assertNotNull(((ImageView) activity.findViewById(R.id.bg)).getDrawable());
        View row = offerRow(activity, "Pearl Center");
        // The row shows the center name and the offer details; the offer title appears only on the
        // offer page.
        assertEquals("Pearl Center\nMakeup and hair styling for the bride.\n", texts(row));
        await(() -> ((ImageView) row.findViewById(R.id.img_home_rcv_item)).getDrawable() != null);

        row.performClick();
        // "2" is Pearl Center's seeded id, which the offer page must be given.
        assertEquals("2", shown(activity, offers.class).g().getString("id"));
        assertEquals("Bridal package", text(activity, R.id.tv_header_offer));
        assertEquals("Makeup and hair styling for the bride.", text(activity, R.id.tv_details_offer));
        await(() -> ((ImageView) activity.findViewById(R.id.image_offer)).getDrawable() != null);
        activity.onBackPressed();
        shown(activity, home.class);
    }

    @Test
    public void fourButtonsOpenTheirScreensAndBackReturnsHome() {
        MainActivity activity = home("buttons@home.example");
        // Buttons and screens are parallel arrays; each pass goes back to home before the next
        // tap.
        int[] buttons = {R.id.image_search_home, R.id.image_favourite_home, R.id.image_social_home,
                R.id.image_contact_us_home};
        Class[] screens = {search.class, bestSallons.class, social.class, contactUs.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            shown(activity, screens[i]);
            activity.onBackPressed();
            shown(activity, home.class);
        }
    }

    @Test
    public void tokenIsSentOnlyWithCallPermission() {
        MainActivity activity = home("denied@home.example");
        // Home asks for CALL_PHONE alone, with request code 1, when the permission is missing.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        assertEquals(1, asked.requestCode);
        // Waiting for a row gives the page time to load, so a token upload, had there been one,
        // would already be recorded.
        offerRow(activity, "Rose Salon");
        String uuid = AppHelper.getDeviceUuid(activity);
        assertFalse(tokenSent(uuid));

        // Once the permission is granted, a fresh home must send the token with this device's UUID
        // and must ask for no permission.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity = home("granted@home.example");
        await(() -> tokenSent(uuid));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void offersAnswerAfterLeavingIsDropped() throws Exception {
        answer("get_offers", JsonNull.INSTANCE); // a NoResult answer
        MainActivity activity = home("left@offers.example");
        // Menu row 0 is opened and left with back while the NoResult answer may still be pending;
        // settle lets it arrive, and home must still show.
        MenuBackTest.openMenu(activity, 0);
        activity.onBackPressed();
        settle();
        shown(activity, home.class);
    }
}
