/*
 * Checks the news, social, contact-us and about screens against the seeded JSON file, read
 * straight from disk so expected texts and images come from the same data the backend serves.
 * openFromMenu signs in a fresh user and taps one menu row. seeded and s pull values from the
 * file, and awaitImage compares the shown bitmap with the decoded image file. send fills the three
 * contact fields and taps send. The tests cover list layout, taps that open an item or a link,
 * failure toasts, field checks, and answers arriving after the screen was left.
 */
package app.braretra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.braretra.Activities.MainActivity;
import app.braretra.Fragments.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsSocialContactAboutTest extends AppTestBase {
    /**
     * Email, title and message fields, in the order send fills them and the error checks read
     * them.
     */
    static final int[] FIELDS = {R.id.et_contact_us_email, R.id.et_contact_us_message_title, R.id.et_contact_us_message};

    /**
     * Parses the file anew on each call; key names one top-level array.
     */
    static JsonArray seeded(String key) throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json")))
                .getAsJsonObject().getAsJsonArray(key);
    }

    /**
     * Reads the string member key of element i.
     */
    static String s(JsonArray list, int i, String key) {
        return list.get(i).getAsJsonObject().get(key).getAsString();
    }

    /** Waits until the view shows the file the stand-in serves at that path. */
    static void awaitImage(View root, int id, String path) {
        ImageView view = root.findViewById(id);
        // Bitmap.sameAs compares size, config and pixels, so a scaled or re-encoded image never
        // matches.
        await(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable())
                .getBitmap().sameAs(BitmapFactory.decodeFile("stubs/backend/webroot/" + path)));
    }

    static MainActivity openFromMenu(int row) {
        // The nanoTime-based email gives every call a fresh user.
        signIn("reader" + System.nanoTime() + "@example.com");
        MainActivity activity = startMain();
        shown(activity, home.class);
        MenuBackTest.openMenu(activity, row);
        return activity;
    }

    @Test
    public void newsMixesBannersAndOpensItsItem() throws Exception {
        JsonArray items = seeded("news"), banners = seeded("banners");
        MainActivity activity = openFromMenu(3);
        shown(activity, news.class);
        RecyclerView rows = activity.findViewById(R.id.rcv_news);
        await(() -> rows.getChildCount() > 0);
        // row walks list positions, b indexes the banners, and second records the position of news
        // item 1.
        int row = 0, b = 0, second = -1;
        for (int i = 0; i < items.size(); i++, row++) {
            View v = rows.getChildAt(row);
            assertEquals(s(items, i, "header") + "\n" + s(items, i, "details") + "\n", texts(v));
            awaitImage(v, R.id.image_news_item, "files/Blog/" + s(items, i, "file"));
            if (i == 1) second = row;
            // A banner row follows news items 0, 3, 6 and so on, so positions run ahead of item
            // indexes: items 0, 1, 2 and 3 sit at rows 0, 2, 3 and 4, with banners at 1 and 5.
            // Banners repeat from the start once the seeded list runs out.
            if (i % 3 == 0) {
                View banner = rows.getChildAt(++row);
                assertEquals(View.GONE, banner.findViewById(R.id.itemLayout_news_item).getVisibility());
                awaitImage(banner, R.id.bannerImage_news_item, "img/" + s(banners, b, "image"));
                b = (b + 1) % banners.size();
            }
        }
        // row ends one past the last position, so equal counts mean there are no extra rows.
        assertEquals(row, rows.getChildCount());

        rows.getChildAt(second).findViewById(R.id.itemLayout_news_item).performClick();
        shown(activity, newsItem.class);
        View page = activity.findViewById(R.id.frame_container);
        // The item page shows the title, while the list row showed the header.
        assertEquals(s(items, 1, "title") + "\n" + s(items, 1, "details") + "\n", texts(page));
        awaitImage(page, R.id.image_news_item_frag, "files/Blog/" + s(items, 1, "file"));
    }

    @Test
    public void newsLoadWithoutBannersAndABannerFailureIsShown() throws Exception {
        int news = seeded("news").size();
        answer("banners", JsonNull.INSTANCE);
        MainActivity activity = openFromMenu(3);
        shown(activity, news.class);
        RecyclerView rows = activity.findViewById(R.id.rcv_news);
        // With a NoResult banners answer, the list holds only the news rows.
        await(() -> rows.getChildCount() == news);
        // When news is opened again with a banners answer that is not an array, the screen must
        // toast somethingWentWrong and hide its avi_news indicator.
        answer("banners", new JsonPrimitive("not a list"));
        MenuBackTest.openMenu(activity, 3);
        await(() -> activity.getString(R.string.somethingWentWrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.avi_news).getVisibility());
    }

    @Test
    public void socialListsLinksAndOpensTheTappedOne() throws Exception {
        JsonArray links = seeded("social");
        MainActivity activity = openFromMenu(4);
        shown(activity, social.class);
        RecyclerView rows = activity.findViewById(R.id.rcv_social);
        await(() -> rows.getChildCount() == links.size());
        for (int i = 0; i < links.size(); i++) {
            assertEquals(s(links, i, "title") + "\n" + s(links, i, "link") + "\n", texts(rows.getChildAt(i)));
        }
        // Tapping row 1 must start a VIEW intent carrying that row's link.
        rows.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(s(links, 1, "link"), view.getDataString());
    }

    /** Types the fields (clearing old errors), taps send. */
    static void send(MainActivity activity, String... values) {
        // values must hold three entries. Each error is cleared after the text is set, so getError
        // afterwards reflects only this send.
        for (int i = 0; i < 3; i++) {
            EditText field = activity.findViewById(FIELDS[i]);
            field.setText(values[i]);
            field.setError(null);
        }
        activity.findViewById(R.id.btn_cotact_us_frag).performClick();
    }

    @Test
    public void contactUsSendsAndRestartsMain() {
        MainActivity activity = openFromMenu(5);
        shown(activity, contactUs.class);
        String email = "contact" + System.nanoTime() + "@example.com";
        send(activity, email, "Opening hours", "When do the centers open?");
        // A successful send finishes this activity and starts MainActivity again.
        await(activity::isFinishing);
        synchronized (backend) {
            assertTrue(backend.contacts.stream().anyMatch(c -> c.get("email").getAsString().equals(email)
                    && c.get("title").getAsString().equals("Opening hours")
                    && c.get("message").getAsString().equals("When do the centers open?")));
        }
        assertEquals(activity.getString(R.string.MessageSend), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactUsRefusesEachBadField() throws Exception {
        MainActivity activity = openFromMenu(5);
        shown(activity, contactUs.class);
        int before;
        synchronized (backend) { before = backend.contacts.size(); }
        String good = "refused" + System.nanoTime() + "@example.com";
        // The cases are all fields empty, an email the screen must refuse, a blank title, and a
        // blank message.
        String[][] cases = {{"", "", ""}, {"name@host", "title", "message"},
                {good, " ", "message"}, {good, "title", "  "}};
        int[] errors = {R.string.please_enter_valid_email, R.string.please_enter_valid_title,
                R.string.please_enter_valid_content};
        for (String[] c : cases) {
            send(activity, c);
            for (int f = 0; f < 3; f++) {
                CharSequence error = ((EditText) activity.findViewById(FIELDS[f])).getError();
                // Field 0 must show an error in every case without the good email; fields 1 and 2
                // show one when their trimmed text is empty. So {"", "", ""} errors on all three
                // fields, and {good, " ", "message"} only on the title.
                if (f == 0 ? !c[0].equals(good) : c[f].trim().isEmpty()) assertEquals(activity.getString(errors[f]), "" + error);
                else assertNull(error);
            }
        }
        // After settle, an unchanged count and an open activity show that no case reached the
        // backend.
        settle();
        synchronized (backend) { assertEquals(before, backend.contacts.size()); }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void contactUsAnswerAfterLeavingIsDropped() throws Exception {
        MainActivity activity = openFromMenu(5);
        shown(activity, contactUs.class);
        String email = "left" + System.nanoTime() + "@example.com";
        send(activity, email, "Opening hours", "When do the centers open?");
        // Leaving right after send: the wait on the stored contact shows the request still went
        // out, and once its answer settles the activity must not finish.
        activity.onBackPressed();
        await(() -> { synchronized (backend) { return backend.contacts.stream().anyMatch(c -> c.get("email").getAsString().equals(email)); } });
        settle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aboutShowsSettingsTitleDetailsAndImage() throws Exception {
        JsonArray settings = seeded("settings");
        MainActivity activity = openFromMenu(7);
        shown(activity, aboutApp.class);
        View page = activity.findViewById(R.id.frame_container);
        TextView title = page.findViewById(R.id.tv_header_about_app);
        // The title is awaited because the settings arrive after the screen shows; element 0
        // supplies all three values.
        await(() -> title.getText().toString().equals(s(settings, 0, "title")));
        assertEquals(s(settings, 0, "details"),
                ((TextView) page.findViewById(R.id.tv_details_about_app)).getText().toString());
        awaitImage(page, R.id.image_about_app, "img/" + s(settings, 0, "image"));
    }
}
