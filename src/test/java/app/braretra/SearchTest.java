/*
 * Robolectric tests of finding centers. They cover the best-rated list with banner rows mixed in,
 * search by city and street, near-me ordering from a simulated location, behaviour when banners
 * fail, and leaving a screen before its answer arrives. HomeOffersTest.home signs in and reaches
 * home. rows turns a result list into comparable strings, and pick drives the city popup and the
 * street autocomplete. The best-list test builds its expected order from backend.centers and
 * backend.average, so it follows whatever centers the backend holds.
 */
package app.braretra;

import static app.braretra.HomeOffersTest.home;
import static app.braretra.HomeOffersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import app.braretra.Activities.MainActivity;
import app.braretra.Fragments.*;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

public class SearchTest extends AppTestBase {

    /** Rows: a center's header, or B for a banner once its image shows. */
    static List<String> rows(MainActivity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        await(() -> list.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView banner = list.getChildAt(i).findViewById(R.id.bannerImage_search_item);
            String shown = texts(list.getChildAt(i));
            if (shown.isEmpty()) await(() -> banner.getDrawable() != null);
            out.add(shown.isEmpty() ? "B" : shown.split("\n")[0]);
        }
        return out;
    }

    static MainActivity openSearch(String email) {
        MainActivity activity = home(email);
        activity.findViewById(R.id.image_search_home).performClick();
        shown(activity, search.class);
        return activity;
    }

    /**
     * Taps the row's item layout, not the row itself. It returns the Bundle from the shown
     * sallonView, whose center_id and other keys the tests compare.
     */
    static Bundle openCenter(MainActivity activity, int listId, int row) {
        ((ViewGroup) activity.findViewById(listId)).getChildAt(row).findViewById(R.id.itemLayout_search_frag_item).performClick();
        return shown(activity, sallonView.class).g();
    }

    static void pick(MainActivity activity, String city, String typed, String street) {
        activity.findViewById(R.id.ll_city_search_frag).performClick();
        ViewGroup cities = ShadowDialog.getLatestDialog().findViewById(R.id.Rcv_popup);
        await(() -> cities.getChildCount() > 0);
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (texts(cities.getChildAt(i)).equals(city + "\n")) cities.getChildAt(i).performClick();
        }
        // Choosing a city must close the popup and write the city into the form row.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(city, text(activity, R.id.tv_city_search_frag));
        // A null typed value stops after the city, leaving the street empty.
        if (typed == null) return;
        AutoCompleteTextView field = activity.findViewById(R.id.et_street_search);
        // The street field is only enabled once a city is set.
        await(field::isEnabled);
        // as on a device, the activity's window is visible and focused
        ViewRootImpl root = (ViewRootImpl) activity.getWindow().getDecorView().getParent();
        // AutoCompleteTextView shows its drop-down after filtering only while the view and its
        // window have focus, so the focus steps must come before setText.
        root.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        await(() -> field.getWindowVisibility() == View.VISIBLE);
        field.requestFocus();
        field.setText(typed);
        await(field::isPopupShowing);
        // Selecting item 0 and completing picks the first suggestion, so street must be the first
        // match for typed.
        field.setListSelection(0);
        field.performCompletion();
        assertEquals(street, field.getText().toString());
    }

    @Test
    public void bestCentersMixBannersAndOpenTheCenter() {
        MainActivity activity = home("best@search.example");
        activity.findViewById(R.id.image_favourite_home).performClick();
        shown(activity, bestSallons.class);
        List<JsonObject> best = new ArrayList<>(backend.centers);
        // The sort is by average, highest first. List.sort is stable, so centers with equal
        // averages keep their order in backend.centers.
        best.sort((a, b) -> Float.compare(backend.average(b), backend.average(a)));
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < best.size(); i++) {
            expected.add(best.get(i).get("name").getAsString());
            // A banner follows every even-index center. With three centers the expected rows are
            // c0, B, c1, c2, B.
            if (i % 2 == 0) expected.add("B");
        }
        assertEquals(expected, rows(activity, R.id.rcv_best_sallons));

        // Row 2 is best.get(1) because row 1 is the banner after the first center.
        Bundle args = openCenter(activity, R.id.rcv_best_sallons, 2);
        assertEquals(best.get(1).get("centerId").getAsString(), args.getString("center_id"));
        for (String key : new String[]{"name", "address", "phone", "lat", "longt"}) {
            assertEquals(best.get(1).get(key).getAsString(), args.getString(key));
        }
    }

    @Test
    public void searchNeedsACityAndFiltersByCityAndStreet() {
        MainActivity activity = openSearch("street@search.example");
        // Without a city the search shows please_fill_info, and the search fragment stays in the
        // container.
        activity.findViewById(R.id.btn_search_frag).performClick();
        assertEquals(getApplication().getString(R.string.please_fill_info), ShadowToast.getTextOfLatestToast());
        assertEquals(search.class, activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());

        pick(activity, "Riyadh", "Ol", "Olaya Street");
        activity.findViewById(R.id.btn_search_frag).performClick();
        shown(activity, searchResult.class);
        assertEquals(List.of("Pearl Center", "B"), rows(activity, R.id.rcv_search_result));
        // Riyadh with Olaya Street gives one center and one banner, and that center's id is "2".
        assertEquals("2", openCenter(activity, R.id.rcv_search_result, 0).getString("center_id"));

        // The first back leaves the center view and the second leaves the results.
        activity.onBackPressed();
        activity.onBackPressed();
        shown(activity, search.class);
        pick(activity, "Riyadh", "Sa", "Salah Street");
        activity.findViewById(R.id.btn_search_frag).performClick();
        shown(activity, searchResult.class);
        // Salah Street has no centers, so the NoResult toast appears and the list stays empty.
        await(() -> getApplication().getString(R.string.NoResult).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rcv_search_result)).getChildCount());
    }

    @Test
    public void nearMeChecksLocationSettingsWaitsForThePositionAndOrdersByDistance() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location turned off, ticking near-me must open the location source settings. The
        // search button is then disabled and dimmed to alpha 0.2.
        shadowOf(manager).setLocationEnabled(false);
        MainActivity activity = openSearch("near@search.example");
        pick(activity, "Jeddah", null, null);
        View button = activity.findViewById(R.id.btn_search_frag);
        activity.findViewById(R.id.checkbox_search_frag).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(button.isEnabled());
        assertEquals(0.2f, button.getAlpha(), 0.01);

        shadowOf(manager).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.6);
        here.setLongitude(39.2);
        // The button is enabled again only once a position arrives.
        shadowOf(manager).simulateLocation(here);
        await(button::isEnabled);

        button.performClick();
        shown(activity, searchResult.class);
        // Ordered by distance from (21.6, 39.2), Amber Salon comes before Jasmine Spa. That is the
        // reverse of Jeddah's order without near-me in
        // centersLoadWithoutBannersAndABannerFailureIsShown.
        assertEquals(List.of("Amber Salon", "B", "Jasmine Spa"), rows(activity, R.id.rcv_search_result));
    }

    @Test
    public void centersLoadWithoutBannersAndABannerFailureIsShown() {
        // A JSON null banners answer gives exactly one row per center and no B rows, in both the
        // best list and the results.
        answer("banners", JsonNull.INSTANCE);
        MainActivity activity = home("nobanners@search.example");
        activity.findViewById(R.id.image_favourite_home).performClick();
        shown(activity, bestSallons.class);
        assertEquals(backend.centers.size(), rows(activity, R.id.rcv_best_sallons).size());
        activity.onBackPressed();
        activity.findViewById(R.id.image_search_home).performClick();
        shown(activity, search.class);
        pick(activity, "Jeddah", null, null);
        activity.findViewById(R.id.btn_search_frag).performClick();
        shown(activity, searchResult.class);
        assertEquals(List.of("Jasmine Spa", "Amber Salon"), rows(activity, R.id.rcv_search_result));

        // A value that is not a list must show somethingWentWrong and hide the loading indicator.
        answer("banners", new JsonPrimitive("not a list"));
        activity.onBackPressed();
        pick(activity, "Jeddah", null, null);
        activity.findViewById(R.id.btn_search_frag).performClick();
        await(() -> getApplication().getString(R.string.somethingWentWrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.avi_search_result).getVisibility());
    }

    @Test
    public void anotherCityForgetsThePickedStreet() {
        MainActivity activity = openSearch("recity@search.example");
        pick(activity, "Riyadh", "Ol", "Olaya Street");
        pick(activity, "Jeddah", null, null);
        activity.findViewById(R.id.btn_search_frag).performClick();
        shown(activity, searchResult.class);
        // The result equals a Jeddah search with no street, so the street picked under Riyadh was
        // not applied.
        assertEquals(List.of("Jasmine Spa", "B", "Amber Salon"), rows(activity, R.id.rcv_search_result));
    }

    @Test
    public void untickingGivesTheFormBackAndLeavingStopsLocationUpdates() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        MainActivity activity = openSearch("untick@search.example");
        View box = activity.findViewById(R.id.checkbox_search_frag), button = activity.findViewById(R.id.btn_search_frag);
        box.performClick(); // no position yet: the form waits; the settings check starts updates
        // Idling the main looper runs the work the tick posted. With no position yet, the button
        // stays disabled until the box is unticked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        box.performClick();
        assertTrue(button.isEnabled());
        activity.onBackPressed();
        shown(activity, home.class);
        // Going back to home must remove every location update listener.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void leavingBeforeTheResultsArriveDropsThem() throws Exception {
        MainActivity activity = openSearch("leave@search.example");
        pick(activity, "Dammam", "Ki", "King Saud Street"); // no center there: a NoResult answer
        activity.findViewById(R.id.btn_search_frag).performClick();
        activity.onBackPressed();
        settle(); // the banners' answer sends the search
        settle();
        // Both settle calls let the pending answers arrive. The search fragment must still be
        // shown, so the results screen was never opened after the user left.
        shown(activity, search.class);
    }
}
