/*
 * Drives the single center page of the app under Robolectric, from reaching it through the menu's
 * best-centers list to each action on the page. The static helpers share the work. open walks
 * menu, list and row and returns the shown page. row finds a list row by its leading text. click
 * and started tap a view and capture the toast or the started activity that tap caused.
 * assertAverage compares the rating bar with the average the backend itself computes. Tests read
 * seeded values and then inspect what the page sent back to the shared backend object. For
 * comments and ratings, signIn comes before the page is reopened, so the page sees the signed-in
 * user.
 */
package app.braretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.braretra.Activities.MainActivity;
import app.braretra.Fragments.bestSallons;
import app.braretra.Fragments.sallonView;
import app.braretra.ImageHandle.ZoomedImage;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CenterPageTest extends AppTestBase {
    // seeded: Pearl Center (id 2, index 1: links facebook, pintrest, skype; services ,0,4,9,), Amber Salon (id 5, index 4)
    static final String PEARL = "Pearl Center", AMBER = "Amber Salon";

    /** Menu row 2 (best centers), then the row of that center. */
    static sallonView open(MainActivity a, String name) {
        // The menu opens as a dialog; the latest dialog is taken as that menu, and its recycler
        // child at index 2 is the best-centers entry.
        a.findViewById(R.id.btn_menu).performClick();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.Rcv_popup)).getChildAt(2).performClick();
        shown(a, bestSallons.class);
        ViewGroup list = a.findViewById(R.id.rcv_best_sallons);
        // The list fills after its data arrives, so the wait must come before the lookup. row is
        // called again below because the lambda's result is not kept.
        await(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.itemLayout_search_frag_item).performClick();
        return shown(a, sallonView.class);
    }

    /**
     * Matches the row whose item layout text starts with the name plus a newline, so a bare prefix
     * such as "Pearl" does not match "Pearl Center". Only rows laid out as children are searched;
     * none matching, or an empty list, gives null.
     */
    static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i).findViewById(R.id.itemLayout_search_frag_item)).startsWith(name + "\n")) return list.getChildAt(i);
        return null;
    }

    /**
     * Resets the toast record first, so a toast with the same text from an earlier step cannot
     * satisfy the wait. The comparison uses equals on the expected text, so a null latest toast
     * just keeps waiting.
     */
    static void click(MainActivity a, int id, String toast) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Drains every queued started activity before the tap, so the one read afterwards belongs to
     * this tap; null means the tap started nothing.
     */
    static Intent started(MainActivity a, int id) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The page shows the backend's average of that center (seed index), in half stars. */
    static void assertAverage(MainActivity a, int index) {
        // Rounds to the nearest half star by doubling, rounding and halving: 3.7 becomes 7.4, then
        // 7, then 3.5, and 3.8 becomes 7.6, then 8, then 4.0. The 0.001 tolerance only absorbs
        // float error.
        assertEquals(Math.round(backend.average(backend.centers.get(index)) * 2) / 2f,
                ((RatingBar) a.findViewById(R.id.ratingBar_sallon_view)).getRating(), 0.001);
    }

    /**
     * Opens Pearl Center and checks its texts, header, rating, the ten service icons, the seven
     * link icons, and the phone and WhatsApp actions.
     */
    @Test
    public void pageShowsDetailsServicesAndLinks() {
        MainActivity a = startMain();
        open(a, PEARL);
        String shown = texts(a.findViewById(R.id.frame_container));
        // The phone number is expected in two consecutive text views, hence it appears twice
        // joined by a newline.
        for (String s : new String[]{PEARL, "Olaya Street, Riyadh", "Skin care and masks.", "0522222222\n0522222222"})
            assertTrue(shown, shown.contains(s));
        assertEquals(PEARL, ((TextView) a.findViewById(R.id.fragment_name)).getText().toString());
        assertAverage(a, 1);
        // A grayed icon is expected to carry this SRC_ATOP filter in the gray color; an active
        // icon has no filter, so its check compares with null.
        PorterDuffColorFilter gray = new PorterDuffColorFilter(a.getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        int[] services = {R.id.image_rasm_hawageb, R.id.image_schwar_sha3r, R.id.image_qas_sha3r, R.id.image_sham3_w_7alawa,
                R.id.image_maskat, R.id.image_tarkeb_rmo4, R.id.image_sab8at, R.id.image_manicure, R.id.image_tanzef_ba4ra, R.id.image_makeup};
        // Digit d maps to services[d]. A digit found in the seeded ",0,4,9," means the service is
        // offered and unfiltered, so digits 0, 4 and 9 expect null and the other seven expect
        // gray. A plain contains is enough only because each value is a single digit.
        for (int digit = 0; digit < 10; digit++)
            assertEquals("service " + digit, ",0,4,9,".contains("" + digit) ? null : gray, ((ImageView) a.findViewById(services[digit])).getColorFilter());
        // Each entry pairs an icon id suffix with the data expected in its VIEW intent; null marks
        // a link the center lacks. The skybe entry expects a bare name without a scheme.
        String[][] links = {{"facebook", "https://facebook.example/pearl"}, {"pintrest", "https://pintrest.example/pearl"},
                {"skybe", "pearl.center"}, {"instagram", null}, {"google_plus", null}, {"youtube", null}, {"twitter", null}};
        for (String[] link : links) { // empty: grayed, no action
            // The id is looked up by name at run time, so each suffix must match the layout's id
            // name exactly.
            int id = a.getResources().getIdentifier("image_sallon_" + link[0], "id", a.getPackageName());
            Intent sent = started(a, id);
            assertEquals(link[0], link[1] == null ? gray : null, ((ImageView) a.findViewById(id)).getColorFilter());
            // Action and data are folded into one string, so both a missing intent and a wrong URI
            // fail this one comparison.
            assertEquals(link[0], link[1] == null ? null : Intent.ACTION_VIEW + " " + link[1], sent == null ? null : sent.getAction() + " " + sent.getDataString());
        }
        // no CALL_PHONE yet: it is asked for and nothing is dialled
        started(a, R.id.ll_sallon_view_phone);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Granting through the application shadow lets the next tap on the same page see the
        // permission without a restart.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent dial = started(a, R.id.ll_sallon_view_phone);
        assertEquals(Intent.ACTION_DIAL + " tel:0522222222", dial.getAction() + " " + dial.getDataString());
        Intent whats = started(a, R.id.ll_sallon_view_whats);
        // WhatsApp is opened by explicit component, and the number travels in the jid extra rather
        // than in a URI.
        assertEquals("com.whatsapp/com.whatsapp.Conversation", whats.getComponent().flattenToString());
        assertEquals("0522222222@s.whatsapp.net", whats.getStringExtra("jid"));
    }

    @Test
    public void whatsAppDropsOnlyTheLeading00() {
        MainActivity a = startMain();
        sallonView page = new sallonView();
        Bundle args = new Bundle();
        args.putString("phone", "00966500100");
        page.g(args);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, page).commit();
        shown(a, sallonView.class);
        assertEquals("966500100@s.whatsapp.net", started(a, R.id.ll_sallon_view_whats).getStringExtra("jid"));
    }

    /**
     * The first tap, with no user signed in, may only toast login_first; after signIn the page is
     * reopened so it reads the new user.
     */
    @Test
    public void commentsNeedUserAndTextThenReload() {
        MainActivity a = startMain();
        open(a, AMBER);
        click(a, R.id.image_add_comment, a.getString(R.string.login_first));

        // A nanoTime-based email keeps both the user and the comment text unique among records
        // already in the shared backend.
        String email = "c" + System.nanoTime() + "@test.example", text = "Nice place " + email;
        signIn(email);
        open(a, AMBER);
        View list = a.findViewById(R.id.rcv_sallon_view_comments);
        // Whether any comment for center 5 already exists decides the expected state: a visible
        // list with rows, or a list that is gone.
        boolean had = backend.comments.stream().anyMatch(c -> c.get("centerId").getAsString().equals("5"));
        // Neither end state holds until the comments answer is handled, so the wait accepts either
        // one.
        await(() -> list.getVisibility() == View.GONE || ((ViewGroup) list).getChildCount() > 0);
        assertEquals(had ? View.VISIBLE : View.GONE, list.getVisibility());
        int before = backend.comments.size();
        a.findViewById(R.id.image_add_comment).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // This popup uses btn_forget_password_popup as its send button and et_register_email as
        // its text field.
        popup.findViewById(R.id.btn_forget_password_popup).performClick();
        // Empty text must toast this prompt, leave the backend's comment count unchanged and keep
        // the popup open.
        assertEquals("من فضلك ادخل التعليق", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.comments.size());
        assertTrue(popup.isShowing());
        ((TextView) popup.findViewById(R.id.et_register_email)).setText(text);
        popup.findViewById(R.id.btn_forget_password_popup).performClick();
        await(() -> !popup.isShowing());
        assertEquals(a.getString(R.string.commentAdded), ShadowToast.getTextOfLatestToast());
        // The stored record is compared as serialized JSON, so the key order centerId, email,
        // comment must match too; "5" is Amber Salon's seeded id, sent as a string.
        assertEquals("{\"centerId\":\"5\",\"email\":\"" + email + "\",\"comment\":\"" + text + "\"}", backend.comments.get(before).toString());
        // The reloaded list must end with the new text, so it comes after any older comments.
        await(() -> texts(list).endsWith(text + "\n"));
    }

    /**
     * Covers the login check, the empty-rating check, and the once-per-user rule when two pages of
     * the same user both try to rate.
     */
    @Test
    public void ratingNeedsUserAndStarsOncePerUser() {
        MainActivity a = startMain();
        open(a, AMBER);
        click(a, R.id.ll_rate_sallon_view, a.getString(R.string.login_first));

        String email = "r" + System.nanoTime() + "@test.example";
        signIn(email);
        open(a, AMBER);
        // A second MainActivity with the same signed-in user opens the same center, so it can rate
        // while the first popup is still open.
        MainActivity b = startMain();
        open(b, AMBER);
        int before = backend.rates.size();
        a.findViewById(R.id.ll_rate_sallon_view).performClick();
        // The dialog shows only after the page's rate check answers, so its appearance is awaited.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar_rate_popUp) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        // Submitting with no stars set must toast fillRate and store nothing.
        first.findViewById(R.id.btn_rate_popup).performClick();
        assertEquals(a.getString(R.string.fillRate), ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.rates.size());
        // open on this page and on a second page of the same user, which rates first
        a.findViewById(R.id.ll_rate_sallon_view).performClick();
        await(first::isShowing);
        b.findViewById(R.id.ll_rate_sallon_view).performClick();
        // Waits for a showing dialog other than the first, which is the popup of the second
        // activity.
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        ((RatingBar) second.findViewById(R.id.ratingBar_rate_popUp)).setRating(1);
        second.findViewById(R.id.btn_rate_popup).performClick();
        await(() -> b.getString(R.string.rateAdded_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // The rating of 1 is stored as the JSON number 1.0.
        assertEquals("{\"centerId\":\"5\",\"email\":\"" + email + "\",\"rate\":1.0}", backend.rates.get(before).toString());
        ((RatingBar) first.findViewById(R.id.ratingBar_rate_popUp)).setRating(2);
        // The first popup was opened before the other page rated, yet it must now get
        // youRate_before and add no record, so the rule is checked again at submit time.
        first.findViewById(R.id.btn_rate_popup).performClick();
        await(() -> a.getString(R.string.youRate_before).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, backend.rates.size());
        // check_rate now answers 3: no dialog
        click(a, R.id.ll_rate_sallon_view, a.getString(R.string.youRate_before));
        assertFalse(first.isShowing());
        // the page opened again shows the center's new average
        open(a, AMBER);
        // Amber Salon's average now includes the new one-star rate; assertAverage reads it from
        // the backend, so no number is hard-coded.
        assertAverage(a, 4);
    }

    @Test
    public void slideOpensZoomedImageAndLeavingStopsSlider() {
        MainActivity a = startMain();
        open(a, PEARL);
        SliderLayout slider = a.findViewById(R.id.slider_sallon_view);
        // Pearl Center has one slide, so exactly one child is awaited.
        await(() -> slider.getChildCount() == 1);
        slider.getChildAt(0).performClick();
        Intent zoom = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomedImage.class.getName() + " http://backend.example/app/webroot/files/Center/slide1.png",
                zoom.getComponent().getClassName() + " " + zoom.getStringExtra("image"));

        // ZoomedImage is built from the captured intent, since the started activity is only
        // recorded, not run.
        ZoomedImage z = Robolectric.buildActivity(ZoomedImage.class, zoom).setup().get();
        await(() -> z.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) z.findViewById(R.id.imageView)).getDrawable();
        assertTrue(image.getBitmap().getWidth() > 0);

        // The slider must be cycling while the page shows, and it must stop once back returns to
        // the list.
        assertTrue(slider.cycling);
        a.onBackPressed();
        shown(a, bestSallons.class);
        assertFalse(slider.cycling);
    }

    @Test
    public void mapMarksTheCenter() {
        MainActivity a = startMain();
        open(a, PEARL);
        // The map fragment and its marker both appear after the page does, so one condition waits
        // for both.
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment && !((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).map.markers.isEmpty());
        GoogleMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals("Olaya Street, Riyadh 24.71,46.675", marker.title + " " + marker.position.latitude + "," + marker.position.longitude);
        // The camera is centered on the marker position at zoom 15.
        assertEquals("24.71,46.675 15.0", map.cameraTarget.latitude + "," + map.cameraTarget.longitude + " " + map.cameraZoom);
    }
}
