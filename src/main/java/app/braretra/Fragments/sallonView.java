/*
 * Shows one salon's detail screen. onCreateView copies the salon's values out of g() into string
 * fields, writes them into the ButterKnife-bound views, and greys out the icons of services and
 * social links that are absent. It then starts independent Retrofit calls for comments and slider
 * images, and sets up the map. Rating takes two requests: checkRateThenShowDialog sends check_rate
 * and only then opens the dialog from setupRatePopup, whose button calls submitRate. Commenting
 * goes through setupCommentPopup, submitComment and a reload via loadComments. The shared email
 * field, empty when no user is stored in the session, gates both rating and commenting.
 */
package app.braretra.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.CustomLayouts.Font;
import app.braretra.ImageHandle.ZoomedImage;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.adapters.CommentsAdapter;
import app.braretra.api.ApiClient;
import app.braretra.api.SessionManager;
import app.braretra.models.CenterRequest;
import app.braretra.models.CommentRequest;
import app.braretra.models.RateRequest;
import app.braretra.models.StatusResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * The slider, API client, location and map callback interfaces are implemented, but their
 * overrides at the end of the class have empty bodies. Map drawing happens in the anonymous
 * callback in setupMap, and slide clicks are handled by the listener set on each slide in
 * loadCenterImages.
 */
public class sallonView extends Fragment implements
        ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, OnMapReadyCallback {

    /**
     * Each field is set once in onCreateView. Every one read from g() defaults to "" except
     * latitude and longitude, which default to "0". The equals("") checks later in the class call
     * equals on these fields, so each must be non-null, including email from the session.
     */
    String address, details, image, name, phone, latitude, longitude, services, facebookUrl, instagramUrl, pintrestUrl, skypeUrl, googleUrl, youtubeUrl, twitterUrl, email, centerId;


    @BindView(R.id.linearAddress)
    LinearLayout linearAddress;

    @BindView(R.id.sallon_phone)
    Font sallonPhone;

    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;

    @BindView(R.id.sallon_addres)
    Font sallonAddress;

    @BindView(R.id.sallon_whats)
    Font sallonWhats;

    @BindView(R.id.linear_whats)
    LinearLayout linearAWhats;

    @BindView(R.id.sallonRate)
    RatingBar sallonRate;

    @BindView(R.id.linear_rate)
    LinearLayout linearRate;

    @BindView(R.id.rcvComments)
    RecyclerView rcvComments;

    /**
     * Replaced as a whole on each loadComments response, together with a new adapter.
     */
    List<CommentRequest> comments;
    CommentsAdapter commentAdapter;

    SessionManager sessionManager;

    @BindView(R.id.addComment)
    ImageView addComment;

    /**
     * Holds the last value read from ratingBar in submitRate and is used only to build that
     * request.
     */
    float rateValue;
    /**
     * Built with rateDialog in setupRatePopup. submitRate reads it, so the popup must be set up
     * before any rate is submitted.
     */
    RatingBar ratingBar;
    Dialog rateDialog;
    CustomButton popupCommentButton;
    CustomEditText popupCommentEditText;
    Font popupCommentHeader;
    ImageView popupCommentImage;
    /**
     * Rebuilt on every tap of addComment by setupCommentPopup, so each opening starts from a fresh
     * view.
     */
    AlertDialog.Builder commentDialogBuilder;
    Dialog commentDialog;


    /**
     * Average rating shown in sallonRate. It is 0.0f when g() has no "avg_rate" key.
     */
    float averageRate2 = 0.0f;

    @BindView(R.id.sallonDescription)
    Font sallonDescription;

    @BindView(R.id.sallonName)
    Font sallonName;

    @BindView(R.id.map)
    LinearLayout linearMap;

    @BindView(R.id.serviceRasmHwageb)
    ImageView serviceRasmHwageb;

    @BindView(R.id.serviceSchwar)
    ImageView serviceSchwar;

    @BindView(R.id.serviceHairCut)
    ImageView serviceHairCut;

    @BindView(R.id.serviceSweet)
    ImageView serviceSweet;

    @BindView(R.id.serviceMasks)
    ImageView serviceMasks;

    @BindView(R.id.serviceTarkebRmo4)
    ImageView serviceTarkebRmo4;

    @BindView(R.id.serviceSab8at)
    ImageView serviceSab8at;

    @BindView(R.id.serviceManicure)
    ImageView serviceManicure;

    @BindView(R.id.serviceTanzefBashara)
    ImageView serviceTanzefBashara;

    @BindView(R.id.serviceMakeup)
    ImageView serviceMakeup;

    @BindView(R.id.facebook)
    ImageView facebook;

    @BindView(R.id.instagram)
    ImageView instagram;

    @BindView(R.id.pintrest)
    ImageView pintrest;

    @BindView(R.id.skype)
    ImageView skype;

    @BindView(R.id.google)
    ImageView google;


    @BindView(R.id.youtube)
    ImageView youtube;

    @BindView(R.id.twitter)
    ImageView twitter;

    /**
     * popupView is replaced each time setupCommentPopup runs. rootView is the inflated layout
     * returned from onCreateView.
     */
    View popupView,rootView;

    /**
     * Request code for the fine-location permission asked in fetchLocation. The phone permission
     * request uses 1 instead.
     */
    private final int permissionRequestCode = 123;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView =inflater.inflate(R.layout.fragment_sallon_view, container, false);
        // Binding has to come first, because every @BindView field used below, and sliderLayout in
        // onStop, is null until this runs.
        ButterKnife.bind(this,rootView);
        ((FloatingActionButton) h().findViewById(R.id.btn_menu)).setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(h());
        email = (String) sessionManager.getUserDetails().get("email");
        // The keys read here must match what the caller stored. A missing key falls back to its
        // default: for example, an absent "lat" gives "0", which is not empty, so the map is still
        // set up and centred at 0,0.
        centerId = g().getString("center_id", "");
        address = g().getString("address", "");
        averageRate2 = g().getFloat("avg_rate", 0.0f);
        details = g().getString("details", "");
        image = g().getString("image", "");
        name = g().getString("name", "");
        phone = g().getString("phone", "");
        latitude = g().getString("lat", "0");
        longitude = g().getString("longt", "0");
        services = g().getString("services", "");
        facebookUrl = g().getString("facebook", "");
        instagramUrl = g().getString("instagram", "");
        pintrestUrl = g().getString("pintrest", "");
        skypeUrl = g().getString("skype", "");
        googleUrl = g().getString("google_plus", "");
        youtubeUrl = g().getString("youtube", "");
        twitterUrl = g().getString("twitter", "");
        ((TextView)h().findViewById(R.id.fragment_name)).setText(name);
        // The same activity reference is checked here so that none of the setup below runs on a
        // detached fragment.
        FragmentActivity activity = h();
        // All binding, requests and listeners happen only when isAdded() is true and h() returned
        // non-null; otherwise the bare inflated view is returned.
        if (isAdded() && activity != null) {
            // Synchronous view setup comes first. loadComments and loadCenterImages only enqueue
            // requests, and their responses can arrive in either order after this method returns.
            bindSallonInfo();
            colorUnavailableServices();
            setupContactAndSocialLinks();
            loadComments();
            loadCenterImages();
            try {
                // Only an empty latitude hides the map container. Longitude is not checked here.
                if (latitude == null || latitude.equals("")) {
                    linearMap.setVisibility(View.GONE);
                } else {
                    setupMap();

                }
                // The returned Location is discarded. The call matters for its side effects: it
                // fills the location field or asks for the location permission.
                fetchLocation();
                // The rate dialog is built before the rate row's listener is set, so rateDialog
                // exists by the time a check_rate response arrives.
                setupRatePopup();
                linearRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty email means no logged-in user. In that case the rate check is
                        // never sent and only a toast is shown.
                        if (!email.equals("")) {
                            checkRateThenShowDialog();
                        } else {
                            Toast.makeText(h(), i().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception in the map, location or popup steps skips the steps after it. For
                // example, if setupRatePopup throws, the rate row never gets its click listener.
                e.getStackTrace();
            }
        }


        return rootView;
    }


    /**
     * Sends the rating chosen in the popup with action "rate". The server's status decides which
     * toast, if any, appears.
     */
    public void submitRate() {
        rateValue = ratingBar.getRating();

        // Zero stars counts as no choice: a toast is shown and nothing is sent.
        if (rateValue == 0) {
            Toast.makeText(h(), i().getString(R.string.fillRate), Toast.LENGTH_LONG).show();
        } else {
            RateRequest rateRequest = new RateRequest();
            rateRequest.action = "rate";
            rateRequest.centerId = centerId;
            rateRequest.email = email;
            // The float is sent as text; for example, 4.5 stars becomes "4.5".
            rateRequest.rate = String.valueOf(rateValue);
            ApiClient.getInstance().getService().rate(rateRequest).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (h() == null) return; // the screen was left
                    // Concatenating a null body with "" gives the string "null", so this test
                    // means "a body was parsed".
                    if (!(response.body() + "").equals("null")) {
                        // Status 1 means added and 3 means already rated. Any other status, a null
                        // body, or a network failure shows nothing.
                        if (response.body().status == 1) {
                            Toast.makeText(h(), i().getString(R.string.rateAdded_successfully), Toast.LENGTH_SHORT).show();
                        }else if (response.body().status == 3){
                            Toast.makeText(h(), i().getString(R.string.youRate_before), Toast.LENGTH_SHORT).show();

                        }

                    }


                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {

                }
            });
        }


    }

    /**
     * Asks the server whether this email has already rated this center before the dialog is shown,
     * so the user cannot pick stars just to be told afterwards that they rated before.
     */
    public void checkRateThenShowDialog(){
        RateRequest rateRequest = new RateRequest();
        rateRequest.action = "check_rate";
        rateRequest.centerId = centerId;
        rateRequest.email = email;
        ApiClient.getInstance().getService().rate(rateRequest).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (h() == null) return;
                if (!(response.body() + "").equals("null")) {
                    // Only status 3 blocks the dialog. Any other status opens it, while a null
                    // body or a network failure leaves the screen unchanged.
                    if (response.body().status == 3){
                        Toast.makeText(h(), i().getString(R.string.youRate_before), Toast.LENGTH_SHORT).show();
                    }else{
                        rateDialog.show();
                    }

                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {

            }
        });
    }
    /**
     * Builds the rate dialog once per onCreateView and keeps the RatingBar in a field for
     * submitRate.
     */
    public void setupRatePopup() {
        // Inflated with no parent, because the dialog, not the fragment, owns this view.
        View rateView = LayoutInflater.from(h()).inflate(R.layout.rate_popup, null);
        CustomButton rateButton = (CustomButton) rateView.findViewById(R.id.btn_rate_popup);
        ratingBar = (RatingBar) rateView.findViewById(R.id.ratingBar_rate_popUp);
        CustomButton quitButton = (CustomButton) rateView.findViewById(R.id.btn_rate_popup_quit);
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), R.style.CustomDialog);
        builder.setCancelable(true);
        builder.setView(rateView);
        rateDialog = builder.create();
        // The dialog closes right after the request is enqueued. The result toast from submitRate
        // arrives later, with the dialog already gone.
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitRate();
                rateDialog.dismiss();
            }
        });

        quitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh comment dialog on each tap, so earlier text is not kept between openings. The
     * layout and view ids it reuses are relabelled here: the hint is cleared and the header,
     * button text and image are changed.
     */
    public void setupCommentPopup() {
        popupView = LayoutInflater.from(h()).inflate(R.layout.forget_password_popup, null);
        popupCommentButton = (CustomButton) popupView.findViewById(R.id.btn_forget_password_popup);
        popupCommentEditText = (CustomEditText) popupView.findViewById(R.id.et_register_email);
        popupCommentHeader = (Font) popupView.findViewById(R.id.forgetpassword_header);
        popupCommentImage=(ImageView)popupView.findViewById(R.id.img_comment_popUp);
        popupCommentEditText.setHint("");
        popupCommentHeader.setText(i().getString(R.string.add_comment));
        popupCommentButton.setText(i().getString(R.string.add));
        popupCommentImage.setVisibility(View.GONE);
        commentDialogBuilder = new AlertDialog.Builder(h(), R.style.CustomDialog);
        commentDialogBuilder.setCancelable(true);
        commentDialogBuilder.setView(popupView);
        commentDialog = commentDialogBuilder.create();
        popupCommentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an exactly empty text is refused; text of spaces alone is sent.
                if (!popupCommentEditText.getText().toString().equals("")) {
                    submitComment();
                } else {
                    // Fixed text, not loaded from resources like the other toasts.
                    Toast.makeText(h(), "من فضلك ادخل التعليق", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Writes the copied fields into the views. The same phone value appears in both the phone row
     * and the chat row.
     */
    public void bindSallonInfo() {

        sallonAddress.setText(address);
        sallonDescription.setText(details);
        sallonName.setText(name);
        sallonPhone.setText(phone);
        sallonWhats.setText(phone);
        sallonRate.setRating(averageRate2);

    }
    /**
     * Each of the ten icons maps to a digit 0–9 and is greyed unless services contains that digit
     * anywhere in the string. For example, "0,3,7" leaves three icons in colour and greys the
     * other seven. Icons are only tinted, never hidden, and they get no click listeners.
     */
    public void colorUnavailableServices(){
        if (!services.contains("0")){
            serviceRasmHwageb.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("1")){
            serviceSchwar.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("2")){
            serviceHairCut.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("3")){
            serviceSweet.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("4")){
            serviceMasks.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("5")){
            serviceTarkebRmo4.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("6")){
            serviceSab8at.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("7")){
            serviceManicure.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("8")){
            serviceTanzefBashara.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
        if (!services.contains("9")){
            serviceMakeup.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }
    }

    /**
     * The phone and chat rows get listeners only when phone is non-empty; otherwise tapping them
     * does nothing. The comment button and the social icons are set up either way.
     */
    public void setupContactAndSocialLinks() {
        if (!phone.equals("")) {
            linearPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without CALL_PHONE granted, a tap only asks for it, with request code 1, and
                    // dials nothing. The user has to tap again after granting.
                    if (ContextCompat.checkSelfPermission(h(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(h(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    } else {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            // The dialer opens with the number prefilled. Any failure to start it
                            // is swallowed without a message.
                            callIntent.setData(Uri.parse("tel:" + phone));
                            startActivity(callIntent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            linearAWhats.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only a number whose first two characters are both '0' is rewritten (that
                        // prefix dropped) before the chat id is built. A phone shorter than two
                        // characters makes charAt throw, and that ends in the setup_whats toast below.
                        String toNumber=phone;
                        char firstNumber=toNumber.charAt(0);
                        char secondNumber=toNumber.charAt(1);
                        if (firstNumber=='0'&&secondNumber=='0'){
                            toNumber=toNumber.substring(2);
                        }
                        // An explicit component targets only that app's conversation screen. If
                        // the app is not installed, startActivity throws and the catch shows the
                        // setup_whats toast.
                        Intent sendIntent = new Intent("android.intent.action.MAIN");
                        sendIntent.setComponent(new ComponentName("com.whatsapp","com.whatsapp.Conversation"));
                        // For example, "00201234" becomes "201234", and the fixed suffix is
                        // appended to form the jid.
                        sendIntent.putExtra("jid", toNumber + "@s.whatsapp.net");
                        startActivity(sendIntent);
                    }
                    catch(Exception e) {
                        Toast.makeText(h(), i().getString(R.string.setup_whats), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Each tap rebuilds the comment dialog before showing it. commentDialog is null until the
        // first setupCommentPopup call.
        addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!email.equals("")) {
                    setupCommentPopup();
                    commentDialog.show();
                } else {
                    Toast.makeText(h(), i().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // All seven social links follow one rule: an empty URL greys the icon and adds no
        // listener, while any other value opens it with ACTION_VIEW. A URL that no app can open is
        // swallowed silently.
        if (facebookUrl.equals("")) {
            facebook.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }else {
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(facebookUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }

        // Same rule as the link above, for skypeUrl.
        if (skypeUrl.equals("")) {
            skype.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        } else {
            skype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(skypeUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Same rule, for instagramUrl.
        if (instagramUrl.equals("")) {
            instagram.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }else {
            instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(instagramUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Same rule, for pintrestUrl.
        if (pintrestUrl.equals("")) {
            pintrest.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }else {
            pintrest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(pintrestUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Same rule, for googleUrl.
        if (googleUrl.equals("")) {
            google.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }else {
            google.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(googleUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Same rule, for youtubeUrl.
        if (youtubeUrl.equals("")) {
            youtube.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }else {
            youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(youtubeUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Same rule, for twitterUrl.
        if (twitterUrl.equals("")) {
            twitter.setColorFilter(ContextCompat.getColor(h(), R.color.gray));
        }else {
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse(twitterUrl));
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Fetches every comment for centerId with action "get_comment" and replaces the list's
     * adapter. submitComment also calls this after a successful post, so it must be safe to run
     * more than once.
     */
    public void loadComments() {
        rcvComments.setLayoutManager(new LinearLayoutManager(h()));
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.action = "get_comment";
        commentRequest.centerId = centerId;
        ApiClient.getInstance().getService().getComments(commentRequest).enqueue(new Callback<List<CommentRequest>>() {
            @Override
            public void onResponse(Call<List<CommentRequest>> call, Response<List<CommentRequest>> response) {

                // A null body hides the list, and any non-null body shows it. A network failure
                // leaves the list as it was.
                if ((response.body() + "").equals("null")) {
                    rcvComments.setVisibility(View.GONE);
                } else {
                    rcvComments.setVisibility(View.VISIBLE);
                    comments = response.body();
                    // The menu callback has an empty body, so item menu taps do nothing here.
                    commentAdapter = new CommentsAdapter(comments, h(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {

                        }
                    });
                    rcvComments.setAdapter(commentAdapter);
                    // refresh the list
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<CommentRequest>> call, Throwable t) {

            }
        });
    }

    /**
     * Bound in onCreateView. Slides are added only when the image response arrives, and
     * auto-cycling is stopped in onStop.
     */
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    List<CenterRequest> centerImages;

    /**
     * Requests the center's image names with action "get_center_images" and adds one slide per
     * name, captioned with the salon name. Slider settings are applied once, after the loop.
     */
    public void loadCenterImages() {
        CenterRequest centerRequest = new CenterRequest();
        centerRequest.action = "get_center_images";
        centerRequest.centerId = centerId;
        ApiClient.getInstance().getService().getCenterImages(centerRequest).enqueue(new Callback<List<CenterRequest>>() {
            @Override
            public void onResponse(Call<List<CenterRequest>> call, Response<List<CenterRequest>> response) {

                if (!(response.body() + "").equals("null")) {
                    centerImages = response.body();
                    try {
                        // An exception while building one slide skips only that slide; the loop
                        // moves on to the next image.
                        for (int i = 0; i < centerImages.size(); i++) {
                            // Each slide URL is a fixed server folder path followed by the image
                            // name from the response.
                            String imagePath = "http://backend.example/app/webroot/files/Center/" + centerImages.get(i).image;
                            try {
                                TextSliderView textSliderView = new TextSliderView(h());
                                textSliderView
                                        .description(name)
                                        .image(imagePath)
                                        .setScaleType(BaseSliderView.ScaleType.Fit)
                                        .setOnSliderClickListener(sallonView.this);

                                // The bundle carries the salon name under "extra"; nothing in this
                                // class reads it back.
                                textSliderView.bundle(new Bundle());
                                textSliderView.getBundle().putString("extra", name);
                                // This replaces the listener set just above. A tap opens
                                // ZoomedImage with the slide's URL in the "image" extra.
                                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView baseSliderView) {
                                        Intent intent=new Intent(h(),ZoomedImage.class);
                                        intent.putExtra("image",baseSliderView.getUrl());
                                        sallonView.this.startActivity(intent);
                                    }
                                });

                                // Slides are appended, so an earlier load's slides stay in place
                                // if this runs again.
                                sliderLayout.addSlider(textSliderView);

                                // set indicator
                                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

                            } catch (Exception e) {

                            }
                        }
                        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        sliderLayout.setCustomAnimation(new DescriptionAnimation());
                        // Slides advance every 4000 ms, or 4 seconds.
                        sliderLayout.setDuration(4000L);
                        // The fragment is registered for page changes, but its three page
                        // callbacks are empty.
                        sliderLayout.addOnPageChangeListener(sallonView.this);
                        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CenterRequest>> call, Throwable t) {

            }
        });
    }

    /**
     * No body. The slides built in loadCenterImages carry their own click listener, set last.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

    /**
     * No body; the page-change callbacks are registered only because the slider requires a
     * listener instance.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    Location location;

    /**
     * Returns the last known GPS fix, or the passive provider's fix when GPS has none. The result
     * is also kept in the location field. Any exception is swallowed and the field's current
     * value, which may be null, is returned.
     */
    Location fetchLocation() {
        try {
            /* get the system service object of the location manager */
            LocationManager mLocationManager = (LocationManager) h().getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager != null) {
                /* Android version >= 23 */
                if (Build.VERSION.SDK_INT >= 23
                        && ActivityCompat.checkSelfPermission(h(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Returns null while the permission dialog is pending. Nothing in this class
                    // retries fetchLocation once permission is granted.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            permissionRequestCode);
                    return null;
                }

                /* Get last known location */
                location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                // The passive provider reuses fixes requested by other apps, so it may have a
                // location when GPS has none.
                if (location == null) {
                    // no GPS fix, fall back to the passive provider
                    location = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            }
        } catch (Exception e) {

        }
        // If the location service was missing or an exception occurred, this may return an older
        // fix or null.
        return location;
    }


    /**
     * Set when the map becomes ready; no other code in this class reads it.
     */
    private GoogleMap googleMap;

    /**
     * Finds or creates the map fragment inside R.id.map, then draws a marker and camera position
     * when the map is ready.
     */
    public void setupMap() {
        // Looks in the child fragment manager first. If nothing is found, a new fragment is added
        // to the same container through getFragmentManager().
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            FragmentManager fm = getFragmentManager();
            try {
                FragmentTransaction ft = fm.beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                // commit is asynchronous, but getMapAsync on the new instance still delivers the
                // map once the fragment is attached.
                ft.add(R.id.map, mapFragment).commit();
            } catch (Exception e) {
                e.getStackTrace();
            }


        }
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    // The callback can arrive after the screen is left; in that case nothing is
                    // drawn.
                    if (h() == null) return;
                    if (mMap != null) {
                        mMap.getUiSettings().a(true);
                        googleMap = mMap;
                        googleMap = mMap;
                        // normal map type
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        h().getSupportFragmentManager();
                        // Double.valueOf throws NumberFormatException for text that is not a
                        // number, and that exception is not caught inside this callback. Both
                        // coordinates must be numeric strings.
                        if (!(latitude.equals("")) || !(latitude == null)) {
                            googleMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_icon))
                                    .position(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)))
                                    .title(address));
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude))));
                        }

                        // Zoom 15 is animated after the camera has moved to the marker, so the
                        // salon ends up centred at street level.
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));


                        // From API 23 onward, the my-location layer is enabled only if fine
                        // location is already granted. Below 23, permissions are granted at
                        // install time, so it is enabled directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(h(),
                                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                enableMyLocation();
                                googleMap.setMyLocationEnabled(true);
                            }
                        } else {
                            enableMyLocation();
                            googleMap.setMyLocationEnabled(true);

                        }
                    }

                }
            });
        }

    }

    /**
     * Posts the popup's text as an "add_comment" request for this email and center.
     */
    public void submitComment() {
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.action = "add_comment";
        commentRequest.email = email;
        commentRequest.centerId = centerId;
        // The text is read when the request is built, so edits made after the tap do not change
        // what is sent.
        commentRequest.comment = popupCommentEditText.getText().toString();
        ApiClient.getInstance().getService().addComment(commentRequest).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (h() == null) return;
                if (!(response.body() + "").equals("null")) {
                    // On status 1 the list is reloaded and the dialog closed. Any other status
                    // leaves the dialog open so the user can retry.
                    if (response.body().status == 1) {
                        Toast.makeText(h(), i().getString(R.string.commentAdded), Toast.LENGTH_SHORT).show();
                        loadComments();
                        commentDialog.dismiss();
                    } else {
                        Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Unlike rating, a failed comment post shows an error toast.
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        // Stops slide auto-advance when the screen is no longer visible. sliderLayout is bound in
        // onCreateView, so it exists by the time onStop runs.
        sliderLayout.stopAutoCycle();

        super.onStop();
    }
    /**
     * No body; no logic in this class depends on the API client callbacks.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * No body; fetchLocation reads the last known location instead of listening for updates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * No body; the map is drawn by the anonymous callback passed to getMapAsync in setupMap.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * No body and synchronized on the fragment. It is called just before setMyLocationEnabled,
     * which does the actual enabling.
     */
    protected synchronized void enableMyLocation() {


    }
}
