/*
 * Shows the home screen: it inflates and binds its views, shows the activity's menu button, and
 * wires four image buttons that each swap a different screen into frame_container. It checks the
 * CALL_PHONE permission. When the permission is already granted it posts the messaging token with
 * the device id, and otherwise it only asks for the permission. It then requests the offers and
 * fills a horizontal list, and tapping an item opens an offers screen with that offer's fields.
 * Both network calls are queued asynchronously, and the offers callback uses views bound in
 * onCreateView, so binding must happen before loadOffers runs.
 */
package app.braretra.Fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.AppHelper;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.adapters.HomeAdapter;
import app.braretra.api.ApiClient;
import app.braretra.models.CenterRequest;
import app.braretra.models.SignUpRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Holds the bound views and the last offers answer, and only acts through onCreateView and the
 * callbacks it queues.
 */
public class home extends Fragment {

    /**
     * Set from the offers answer; the item-click handler indexes it by adapter position, so it
     * must stay the same list the adapter was built with.
     */
    List<CenterRequest> offers;
    HomeAdapter offersAdapter;
    @BindView(R.id.rcv_home)
    RecyclerView rcBestSallons;
    /**
     * Set by sendToken to the token it reads just before posting it.
     */
    String token;

    @BindView(R.id.image_search_home)
    ImageView search;
    @BindView(R.id.image_favourite_home)
    ImageView bestSallons;
    @BindView(R.id.image_social_home)
    ImageView social;
    @BindView(R.id.image_contact_us_home)
    ImageView contactUs;
    View rootView;
    @BindView(R.id.avi_home)
    AVLoadingIndicatorView avi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Every bound field (search, bestSallons, social, contactUs, rcBestSallons, avi) is null
        // until this call, so nothing below may run before it.
        ButterKnife.bind(this, rootView);
        // The menu button belongs to the hosting activity's layout, not rootView, so it is looked
        // up through h().
        FloatingActionButton btnMenu = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.VISIBLE);
        final FragmentActivity activity = h();
        if (isAdded() && activity != null) {
            // Request code 1 tags the permission answer; on the missing-permission path only the
            // request is shown and no token is sent from here.
            if (ContextCompat.checkSelfPermission(h(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(h(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                // Any exception thrown while building or queuing the token call is printed and
                // swallowed, so the rest of the screen still loads.
                try {
                    sendToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This setup and loading happen only inside the isAdded() and non-null h() guard. Otherwise
            // the bare inflated view is returned.
            setupClickListeners();
            loadOffers();
            ImageView bg = (ImageView) rootView.findViewById(R.id.bg);
            GlideDrawableImageViewTarget ig = new GlideDrawableImageViewTarget(bg);
            // Loading through a GlideDrawableImageViewTarget lets an animated R.raw.bg play inside
            // the bg view.
            Glide.with(this).load(R.raw.bg).into(ig);
        }
        return rootView;
    }

    /**
     * Builds an "update_token" sign-up request from the current messaging token and the device id
     * from AppHelper, then queues it; neither callback acts on the answer.
     */
    public void sendToken() {
        token = FirebaseInstanceId.getInstance().getToken();

        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.action = "update_token";
        signUpRequest.token = token;
        // h() is read when the call is built, so this must run while the fragment still has its
        // activity.
        signUpRequest.deviceUuid = AppHelper.getDeviceUuid(h());
        Call<List<SignUpRequest>> client = ApiClient.getInstance().getService().postSignUpRequest(signUpRequest);
        client.enqueue(new Callback<List<SignUpRequest>>() {
            @Override
            public void onResponse(Call<List<SignUpRequest>> call, final Response<List<SignUpRequest>> response) {
                if (response.body() != null) {
                }
            }

            @Override
            public void onFailure(Call<List<SignUpRequest>> call, Throwable t) {
            }
        });
    }


    /**
     * Titles the activity's header with the home name and gives each of the four image buttons a
     * handler that replaces frame_container with a new instance of its screen.
     */
    public void setupClickListeners() {

        // Like the menu button, the title view lives in the activity layout and is found through
        // h().
        TextView fragName = (TextView) h().findViewById(R.id.fragment_name);
        fragName.setText(i().getString(R.string.frag_home));

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new search();
                // Each button screen gets an empty Bundle through g(), and the step is added to
                // the back stack as "home", so Back returns here.
                fragment.g(new Bundle());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragment);
                transaction.addToBackStack("home");
                transaction.commit();
            }
        });

        bestSallons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment frag = new bestSallons();
                frag.g(new Bundle());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, frag);
                transaction.addToBackStack("home");
                transaction.commit();
            }
        });

        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment frag = new social();
                frag.g(new Bundle());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, frag);
                transaction.addToBackStack("home");
                transaction.commit();
            }
        });

        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment frag = new contactUs();
                frag.g(new Bundle());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, frag);
                transaction.addToBackStack("home");
                transaction.commit();
            }
        });

    }

    /**
     * Sets a horizontal layout with reverseLayout true, so the list fills from the opposite end,
     * then queues a "get_offers" request whose answer builds the adapter.
     */
    public void loadOffers() {
        rcBestSallons.setLayoutManager(new LinearLayoutManager(h(), LinearLayoutManager.HORIZONTAL, true));
        CenterRequest req = new CenterRequest();
        req.action = "get_offers";
        Call<List<CenterRequest>> client = ApiClient.getInstance().getService().postCenterRequest(req);
        client.enqueue(new Callback<List<CenterRequest>>() {
            @Override
            public void onResponse(Call<List<CenterRequest>> call, Response<List<CenterRequest>> response) {
                // The user left before the answer: nothing to show, and no activity to show it in.
                if (h() == null || !isAdded()) return;
                // Concatenation renders a null body as the text "null", so this test is a null
                // check on the body.
                String result = "" + response.body();
                if (!result.equals("null")) {
                    offers = response.body();
                    // Adapter and click handler share offers, so a tap at position p reads
                    // offers.get(p).
                    offersAdapter = new HomeAdapter(offers, h(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            Fragment frag = new offers();
                            Bundle bundle = new Bundle();
                            // String.valueOf turns a null field into the text "null", which the
                            // offers screen then receives instead of its "" default.
                            bundle.putString("id", String.valueOf(offers.get(position).id));
                            bundle.putString("title", String.valueOf(offers.get(position).title));
                            bundle.putString("details", String.valueOf(offers.get(position).details));
                            bundle.putString("image", String.valueOf(offers.get(position).image));
                            frag.g(bundle);

                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_container, frag);
                            // Unlike the button screens, this step goes on the back stack with no
                            // name.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });
                    rcBestSallons.setAdapter(offersAdapter);

                    hideLoading();
                } else {
                    hideLoading();
                    // A null body hides the indicator and shows NoResult, leaving the list without
                    // an adapter.
                    Toast.makeText(h(), i().getString(R.string.NoResult), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CenterRequest>> call, Throwable t) {
                // The toast is shown only while h() is non-null and isAdded() is true. The loading
                // indicator is hidden in every case.
                if (h() == null || !isAdded()) {
                } else {
                    Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                }
                hideLoading();
            }
        });
    }


    void hideLoading() {
        avi.hide();
    }
}
