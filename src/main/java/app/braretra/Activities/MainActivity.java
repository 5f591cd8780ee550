/*
 * Swaps fragments into frame_container. onCreate picks the first screen and wires the menu button
 * to showMenu, which lists MENU_TITLES in a dialog. A tapped row's position reaches open, which
 * uses it to index both MENU_TITLES and its own screens array, so the two must stay in the same
 * order.
 */
package app.braretra.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.braretra.AppHelper;
import app.braretra.Fragments.aboutApp;
import app.braretra.Fragments.bestSallons;
import app.braretra.Fragments.contactUs;
import app.braretra.Fragments.home;
import app.braretra.Fragments.news;
import app.braretra.Fragments.registerRequest;
import app.braretra.Fragments.search;
import app.braretra.Fragments.signIn;
import app.braretra.Fragments.social;
import app.braretra.Notifications.FCMRegistrationService;
import app.braretra.Notifications.NotificationFragment;
import app.braretra.R;
import app.braretra.adapters.MenuAdapter;
import app.braretra.models.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts every screen in frame_container under the fragment_name header. It opens sign-in (which
 * moves on to home when a session exists), or the notification it was started for.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * There are eight titles, and row position p shows MENU_TITLES[p] as the header and opens
     * screens[p], so reordering one list without the other opens a screen under the wrong title.
     */
    static final int[] MENU_TITLES = {R.string.menu_home, R.string.menu_search, R.string.menu_best_centers,
            R.string.menu_news, R.string.menu_social, R.string.menu_contact_us,
            R.string.menu_register_request, R.string.menu_about};
    /**
     * The row listener reads this only when a row is tapped, and by then showMenu has set it to
     * the dialog that holds that list.
     */
    Dialog menuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppHelper.applyStatusBarColor(this);
        // This runs on every onCreate, including recreations; a service that is already running
        // gets the intent again instead of a second instance starting.
        startService(new Intent(this, FCMRegistrationService.class));

        Fragment first = new signIn();
        Intent intent = getIntent();
        // A launch with iamNotification set opens NotificationFragment in place of sign-in, and
        // any absent string extra is copied into the bundle as null.
        if (intent.getBooleanExtra("iamNotification", false)) {
            first = new NotificationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", intent.getStringExtra("message"));
            bundle.putString("title", intent.getStringExtra("title"));
            bundle.putString("image", intent.getStringExtra("image"));
            first.g(bundle);
        }
        // The first screen gets no back-stack entry, so it sits at the bottom and pressing back
        // from it leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, first).commit();
        findViewById(R.id.btn_menu).setOnClickListener(v -> showMenu());
    }

    void showMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup, null);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.Rcv_popup);
        list.setLayoutManager(new LinearLayoutManager(this));
        List<MenuItem> items = new ArrayList<>();
        for (int title : MENU_TITLES) {
            items.add(new MenuItem(getString(title), R.mipmap.ic_menu_item));
        }
        // The screen opens first and then the dialog closes; each showMenu call builds a new list,
        // adapter and dialog.
        list.setAdapter(new MenuAdapter(items, this, (row, position) -> {
            open(position);
            menuDialog.dismiss();
        }));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        // The back key closes the menu without opening any screen.
        builder.setCancelable(true);
        builder.setView(view);
        menuDialog = builder.create();
        menuDialog.show();
    }

    /** Opens the screen of a menu row on the back stack, under the row's title (screens may set their own). */
    void open(int position) {
        ((TextView) findViewById(R.id.fragment_name)).setText(MENU_TITLES[position]);
        // New fragment instances are made on every call; a position outside 0 to 7 has already
        // thrown ArrayIndexOutOfBoundsException at the title lookup above.
        Fragment[] screens = {new home(), new search(), new bestSallons(), new news(), new social(),
                new contactUs(), new registerRequest(), new aboutApp()};
        // Each menu screen goes on the back stack, so back returns to the screen shown before it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, screens[position]).addToBackStack(null).commit();
    }
}
