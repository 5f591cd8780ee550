/*
 * Robolectric tests of the center registration form reached from the home menu. They fill its text
 * fields, choose city, region and street from popups whose lists load after a tap, toggle social
 * links and services, and take an image from the camera or a gallery. They then read the JSON
 * record the shared backend stored under the typed name. The helpers chain in order: open signs in
 * and sets the activity field a, which every view lookup reads; fill gives a form that passes
 * validation; send submits it and finds the stored record. Each test builds its names and emails
 * from System.nanoTime, so records from other tests never match its lookups.
 */
package app.braretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.*;
import android.widget.*;

import app.braretra.Activities.MainActivity;
import app.braretra.Fragments.home;
import app.braretra.Fragments.registerRequest;
import app.braretra.adapters.PopupEditAdapter;
import app.braretra.models.ServiceItem;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterRequestTest extends AppTestBase {
    /**
     * Labels the services popup shows on a row's button for a service that is off (ADD) and on
     * (REMOVE); tests compare them as raw text.
     */
    static final String ADD = "إضافه", REMOVE = "حذف";
    /**
     * Set by open or startMain; s, v, type and error all read through it, so none of them work
     * before one of those calls.
     */
    MainActivity a;

    /** A gallery's content:// rows: _data is the file of that name in the cache dir. */
    public static class Images extends ContentProvider {
        /**
         * The URI's last path segment is used as a plain file name, so the test's content URI and
         * the file written by png must share that name.
         */
        File file(Uri uri) { return new File(getContext().getCacheDir(), uri.getLastPathSegment()); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] args) { return 0; }
    }

    /** Signs in and opens the form from the menu's row 6. */
    void open(String email) {
        signIn(email);
        a = startMain();
        shown(a, home.class);
        // The registration entry is reached by its position, row 6 of the menu popup, so a change
        // in the menu's order breaks every test here.
        v(R.id.btn_menu).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.Rcv_popup)).getChildAt(6).performClick();
        shown(a, registerRequest.class);
    }

    String s(int id) { return a.getString(id); }
    View v(int id) { return a.findViewById(id); }
    void type(int id, String value) { ((TextView) v(id)).setText(value); }
    /**
     * String.valueOf turns a field with no error into "null", so that case fails the assertion
     * with a readable message instead of throwing.
     */
    void error(int id, int text) { assertEquals(s(text), String.valueOf(((TextView) v(id)).getError())); }

    /** Taps a form row and gives the rows of the popup it shows. */
    ViewGroup popup(int id) {
        // The popup list is read from the most recent dialog, so nothing may open another dialog
        // between the tap and this lookup.
        v(id).performClick();
        return (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.Rcv_popup);
    }

    /** Once a place popup lists `all`, picks its row `label`; the form row then shows the pick. */
    void pick(int id, String all, String label) {
        ViewGroup rows = popup(id);
        // The rows arrive after the list loads, so the helper waits for the whole expected list.
        // As the expected strings show, each row's text ends in a newline, which is why a label is
        // matched as label + "\n".
        await(() -> texts(rows).equals(all));
        // Every row whose text matches is clicked, not just the first one.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).equals(label + "\n")) rows.getChildAt(i).performClick();
        assertEquals(label + "\n", texts(v(id)));
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose whole text equals
     * label, or null if none does. pickImage uses it to reach the picker's options by their
     * visible text.
     */
    static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    static TextView button(ViewGroup rows, int row) {
        // Each popup row has one action button: on social rows a good link hides it, and on
        // service rows a tap toggles its label between ADD and REMOVE.
        return (TextView) rows.getChildAt(row).findViewById(R.id.btn_popup_item);
    }

    static String label(ViewGroup rows, int row) { return button(rows, row).getText().toString(); }

    /** A real one-colour PNG in the app's cache dir. */
    File png(String name, int w, int h) throws Exception {
        // The bytes are PNG whatever the name's extension, so the camera file named .jpg also
        // holds PNG data; PNG is lossless, so the quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // This colour is checked again after the image comes back from the backend in the
        // whole-request test.
        bitmap.eraseColor(Color.rgb(200, 40, 80));
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks an image through the app's picker; the chosen source answers with that result. */
    Bitmap pickImage(String source, String action, int code, Intent result) {
        // The flow is: tap the image area, then choose the source option by its text in the
        // chooser dialog. The app must then start an activity for result with the given action and
        // request code, and it gets RESULT_OK with the given intent. The cast to BitmapDrawable
        // throws if the image view holds any other kind of drawable.
        v(R.id.Rlt_resquest_register_image).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(code, started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        return ((BitmapDrawable) ((ImageView) v(R.id.img_register_resquest)).getDrawable()).getBitmap();
    }

    /**
     * These values pass validation, as missingFieldsShowTheirErrorsAndSendNothing shows by
     * contrast. The 6-character address and 20-character summary are accepted, while "Str 5" and a
     * 19-character summary are rejected.
     */
    void fill(String name, String email) {
        type(R.id.et_register_resquest_name, name);
        type(R.id.et_egister_resquest_frag_phone, "0555123456");
        type(R.id.et_egister_resquest_frag_email, email);
        type(R.id.et_egister_resquest_frag_address, "Str. 6");
        type(R.id.et_egister_resquest_frag_summry, "Twenty chars summary");
        // The region list is only expected after a city is chosen, so the region pick must come
        // after the city pick.
        pick(R.id.ll_city_resquest_frag, "Riyadh\nJeddah\nDammam\n", "Jeddah");
        pick(R.id.ll_region_resquest_frag, "Rawdah\nSafa\n", "Safa");
    }

    /** Sends the form: home shows with Registeration_success; gives what the stand-in stored. */
    JsonObject send(String name) {
        // shown and the success toast are asserted before the lookup, so a failed submit stops the
        // test here rather than at the record search.
        v(R.id.btn_search_frag).performClick();
        shown(a, home.class);
        assertEquals(s(R.string.Registeration_success), ShadowToast.getTextOfLatestToast());
        // Every read of registrations in these tests holds backend's lock.
        synchronized (backend) {
            for (JsonObject r : backend.registrations) if (r.get("name").getAsString().equals(name)) return r;
        }
        throw new AssertionError("not stored: " + name);
    }

    static String str(JsonObject r, String key) {
        // An absent key gives null and a present empty string gives "", which lets tests tell an
        // unsent street from an empty image name. A JSON null value would make getAsString throw.
        return r.has(key) ? r.get(key).getAsString() : null;
    }

    @Test
    public void wholeRequestIsStoredAndGoesHome() throws Exception {
        String id = "reg" + System.nanoTime(), user = id + "@user.example", name = "Center " + id;
        open(user);
        fill(name, id + "@center.example");
        // The street list shown here is the one that appears after the region Safa is picked in
        // fill.
        pick(R.id.ll_street_resquest_frag, "Hira Street\nTahrir Street\n", "Tahrir Street");

        ViewGroup social = popup(R.id.ll_register_resquest_frag_social);
        // The social popup has seven rows. Only rows 0 and 5 get links; the other five are stored
        // as empty strings.
        assertEquals(7, social.getChildCount());
        ((TextView) social.getChildAt(0).findViewById(R.id.et_popup_item)).setText("fb.example/" + id);
        ((TextView) social.getChildAt(5).findViewById(R.id.et_popup_item)).setText("yt.example/" + id);
        // A row with a link hides its button on tap. Row 1 has no text, so its tap gives the
        // addRightLink toast and its button stays visible.
        button(social, 0).performClick();
        assertEquals(View.GONE, button(social, 0).getVisibility());
        button(social, 1).performClick();
        assertEquals(s(R.string.addRightLink), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, button(social, 1).getVisibility());

        ViewGroup services = popup(R.id.ll_register_resquest_frag_service);
        // Turning on service rows 2 and 5 is stored as ",2,5,": the row numbers joined by commas,
        // with a comma at each end.
        button(services, 2).performClick();
        button(services, 5).performClick();

        File camera = png("camera-" + id + ".jpg", 40, 30);
        // The camera answer carries a file URI; the 40-pixel width proves the picture was read
        // from that file.
        assertEquals(40, pickImage("Camera", MediaStore.ACTION_IMAGE_CAPTURE, 1280, new Intent().setData(Uri.fromFile(camera))).getWidth());
        Robolectric.setupContentProvider(Images.class, "app.braretra.test.images");
        File gallery = png("gallery-" + id + ".png", 24, 36);
        // The gallery pick replaces the camera image: the stored imageName is the gallery file's
        // name, and the sent image below is 24x36, not 40x30.
        assertEquals(36, pickImage("Gallery", Intent.ACTION_GET_CONTENT, 1265,
                new Intent().setData(Uri.parse("content://app.braretra.test.images/images/" + gallery.getName()))).getHeight());

        JsonObject r = send(name);
        String[] expected = {"phone", "0555123456", "email", id + "@center.example", "address", "Str. 6",
                "summary", "Twenty chars summary", "cityId", "2", "regionId", "4", "streetId", "8",
                "userName", "Test User", "userEmail", user, "facebook", "fb.example/" + id, "twitter", "",
                "googlePlus", "", "instagram", "", "pintrest", "", "youtube", "yt.example/" + id, "skype", "",
                "services", ",2,5,", "imageName", gallery.getName()};
        // The array holds key and value pairs, so the loop steps by 2 and passes the key as the
        // assertion message.
        for (int i = 0; i < expected.length; i += 2) assertEquals(expected[i], expected[i + 1], str(r, expected[i]));
        byte[] bytes = Base64.decode(str(r, "imageData"), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The pixel at (12,18) is the centre of the 24x36 image.
        int pixel = sent.getPixel(12, 18);
        assertEquals("24x36", sent.getWidth() + "x" + sent.getHeight());
        // A summed channel difference under 20 from rgb(200,40,80) allows small colour shifts in
        // the image as it was sent.
        assertTrue(Math.abs(Color.red(pixel) - 200) + Math.abs(Color.green(pixel) - 40) + Math.abs(Color.blue(pixel) - 80) < 20);
    }

    @Test
    public void missingFieldsShowTheirErrorsAndSendNothing() {
        open("reg" + System.nanoTime() + "@user.example");
        int before;
        synchronized (backend) { before = backend.registrations.size(); }
        type(R.id.et_egister_resquest_frag_email, "bad@mail");
        type(R.id.et_egister_resquest_frag_address, "Str 5");
        type(R.id.et_egister_resquest_frag_summry, "Nineteen chars summ");
        v(R.id.btn_search_frag).performClick();
        error(R.id.et_register_resquest_name, R.string.organization_please_enter_valid_name);
        error(R.id.et_egister_resquest_frag_phone, R.string.organization_please_enter_valid_phone_number);
        error(R.id.et_egister_resquest_frag_email, R.string.please_enter_valid_email);
        error(R.id.et_egister_resquest_frag_address, R.string.organization_please_enter_valid_Adress);
        error(R.id.et_egister_resquest_frag_summry, R.string.organization_please_enter_valid_summry);
        assertTrue(ShadowToast.showedToast(s(R.string.please_enter_valid_city)));
        assertTrue(ShadowToast.showedToast(s(R.string.please_enter_valid_region)));
        assertEquals(s(R.string.Registeration_Failed), ShadowToast.getTextOfLatestToast());
        synchronized (backend) { assertEquals(before, backend.registrations.size()); }
    }

    @Test
    public void servicesToggleFollowsStateAndIsSent() {
        String id = "reg" + System.nanoTime(), name = "Center " + id;
        open(id + "@user.example");
        fill(name, id + "@center.example");
        ViewGroup services = popup(R.id.ll_register_resquest_frag_service);
        // The services popup lists ten rows. Tapping row 3 twice returns it to ADD, so only row 7
        // is sent, as ",7,".
        assertEquals(10, services.getChildCount());
        assertEquals(ADD, label(services, 3));
        button(services, 3).performClick();
        button(services, 7).performClick();
        assertEquals(REMOVE + REMOVE, label(services, 3) + label(services, 7));
        button(services, 3).performClick();
        assertEquals(ADD + REMOVE, label(services, 3) + label(services, 7));

        JsonObject r = send(name);
        assertEquals(",7,", str(r, "services"));
        // With no street picked, streetId is absent. With no image picked, imageName and imageData
        // are sent as empty strings.
        assertEquals(null, str(r, "streetId"));
        assertEquals("", str(r, "imageName"));
        assertEquals("", str(r, "imageData"));
    }

    @Test
    public void streetWaitsForARegionAndANewCityDropsTheOldRegionAndStreet() {
        String id = "reg" + System.nanoTime(), name = "Center " + id;
        open(id + "@user.example");
        pick(R.id.ll_city_resquest_frag, "Riyadh\nJeddah\nDammam\n", "Jeddah");
        // The street row only becomes tappable after a city is chosen. It is tapped here before
        // any region exists, and the test then goes on through fill, so that tap must leave the
        // form usable.
        await(() -> v(R.id.ll_street_resquest_frag).hasOnClickListeners());
        v(R.id.ll_street_resquest_frag).performClick();
        fill(name, id + "@center.example");
        pick(R.id.ll_street_resquest_frag, "Hira Street\nTahrir Street\n", "Tahrir Street");
        // Choosing another city resets both the region and street labels to their region and
        // street strings. The later submit then fails on the region, and nothing is stored under
        // this name.
        pick(R.id.ll_city_resquest_frag, "Riyadh\nJeddah\nDammam\n", "Riyadh");
        assertEquals(s(R.string.region) + s(R.string.street), ((TextView) v(R.id.tv_region_resquest_frag)).getText()
                + "" + ((TextView) v(R.id.tv_street_resquest_frag)).getText());
        v(R.id.btn_search_frag).performClick();
        assertTrue(ShadowToast.showedToast(s(R.string.please_enter_valid_region)));
        synchronized (backend) { assertTrue(backend.registrations.stream().noneMatch(r -> str(r, "name").equals(name))); }
    }

    @Test
    public void cameraThumbnailIsSentAndAFailedOrLateAnswerIsHandled() throws Exception {
        String id = "reg" + System.nanoTime(), name = "Center " + id;
        open(id + "@user.example");
        fill(name, id + "@center.example");
        Bitmap thumb = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        // This camera answer has no URI, only a bitmap in the "data" extra; the 16-pixel width
        // shows that bitmap was used.
        assertEquals(16, pickImage("Camera", MediaStore.ACTION_IMAGE_CAPTURE, 1280, new Intent().putExtra("data", thumb)).getWidth());
        // A JSON null reply makes the first submit fail. The test waits for the button to be
        // enabled again before the second submit.
        answer("center_register", JsonNull.INSTANCE);
        v(R.id.btn_search_frag).performClick();
        await(() -> v(R.id.btn_search_frag).isEnabled());
        unfix();
        v(R.id.btn_search_frag).performClick();
        // Back is pressed while the second request is still pending. The record must still be
        // stored, and after settle the app must show home without failing on the late answer.
        a.onBackPressed();
        JsonObject[] r = new JsonObject[1];
        await(() -> { synchronized (backend) { backend.registrations.stream().filter(x -> str(x, "name").equals(name)).forEach(x -> r[0] = x); } return r[0] != null; });
        settle();
        shown(a, home.class);
        byte[] bytes = Base64.decode(str(r[0], "imageData"), Base64.DEFAULT);
        assertEquals(12, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getHeight());
    }

    @Test
    public void downloadsRawDocumentIsPicked() throws Exception {
        open("reg" + System.nanoTime() + "@user.example");
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = downloads;
        // A documents-provider entry with the downloads authority makes the platform treat URIs of
        // that authority as documents. The document id "raw:" followed by a file path must resolve
        // to that file, as the 28-pixel width shows.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        File file = png("download.png", 28, 14);
        assertEquals(28, pickImage("Gallery", Intent.ACTION_GET_CONTENT, 1265,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "raw:" + file.getPath()))).getWidth());
    }

    @Test
    public void socialRowReportsEachEditOnceToItsRow() {
        a = startMain();
        List<String> got = new ArrayList<>();
        RecyclerView rows = new RecyclerView(a);
        // The adapter is built directly, outside the form. Its callback gets the row position and
        // the new text. Typing in row 1 must report exactly one "1tw" and nothing for row 0.
        PopupEditAdapter adapter = new PopupEditAdapter(Arrays.asList(new ServiceItem(0, "facebook", R.mipmap.ic_facebook),
                new ServiceItem(1, "twitter", R.mipmap.ic_twitter)), a, (p, text) -> got.add(p + text), null);
        rows.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_popup_item)).setText("tw");
        assertEquals(Arrays.asList("1tw"), got);
    }
}
