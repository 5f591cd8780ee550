/*
 * Lets a signed-in user fill in and submit a registration form for a center: name, phone, email,
 * address, summary, an image, a city, region and street picked from server lists, social links and
 * a set of services. onCreateView binds the views, reads the user's name and email from the
 * session and calls setupListeners, which starts the city request and builds the social and
 * services dialogs. Picking a city fetches its regions and clears any earlier region and street,
 * and picking a region fetches its streets. submitRegistration copies the fields, validates them
 * and sends one CenterRequest, with a loading state shown until the reply.
 */
package app.braretra.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.CustomLayouts.Font;
import app.braretra.ImageHandle.ImageCompressor;
import app.braretra.ImageHandle.FilePathResolver;
import app.braretra.ImageHandle.ImageResult;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.ResultListener;
import app.braretra.ViewClickListener;
import app.braretra.Validator;
import app.braretra.adapters.ServiceAdapter;
import app.braretra.adapters.PopupEditAdapter;
import app.braretra.adapters.PopupCaptionAdapter;
import app.braretra.adapters.PopupItemAdapter;
import app.braretra.adapters.PopupTextAdapter;
import app.braretra.models.CenterRequest;
import app.braretra.models.City;
import app.braretra.models.ServiceItem;
import app.braretra.models.StatusResponse;
import app.braretra.api.ApiClient;
import app.braretra.api.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The bound view fields are package-private because registerRequest_ViewBinding assigns them
 * directly from the same package.
 */
public class registerRequest extends Fragment {

    @BindView(R.id.et_register_resquest_name)
    CustomEditText centerName;
    @BindView(R.id.et_egister_resquest_frag_phone)
    CustomEditText centerPhone;
    @BindView(R.id.et_egister_resquest_frag_email)
    CustomEditText centerEmail;
    @BindView(R.id.et_egister_resquest_frag_address)
    CustomEditText centerAddress;
    @BindView(R.id.et_egister_resquest_frag_summry)
    CustomEditText centerSummry;
    @BindView(R.id.img_register_resquest)
    ImageView centerImage;
    @BindView(R.id.ll_city_resquest_frag)
    LinearLayout linearCity;
    @BindView(R.id.ll_region_resquest_frag)
    LinearLayout linearRegion;
    @BindView(R.id.ll_street_resquest_frag)
    LinearLayout linearStreet;

    @BindView(R.id.Rlt_resquest_register_image)
    RelativeLayout rltCenerImage;

    @BindView(R.id.tv_city_resquest_frag)
    Font city;
    @BindView(R.id.tv_region_resquest_frag)
    Font region;
    @BindView(R.id.tv_street_resquest_frag)
    Font street;

    @BindView(R.id.ll_register_resquest_frag_service)
    LinearLayout services;

    @BindView(R.id.ll_register_resquest_frag_social)
    LinearLayout social;
    @BindView(R.id.ll_container_register_request)
    LinearLayout Container;
    @BindView(R.id.btn_search_frag)
    CustomButton requestRegisteration;
    @BindView(R.id.avi_center_register)
    AVLoadingIndicatorView avi;


    /**
     * These are the latest lists from the server; the item click handlers index into them by
     * adapter position, so each must stay the list its adapter was built on.
     */
    private List<City> cities,regions,streets ;
    AlertDialog.Builder cityDialogBuilder,streetDialogBuilder,regionDialogBuilder,socialDialogBuilder,servicesDialogBuilder;
    PopupTextAdapter regionAdapter;
    PopupItemAdapter cityAdapter;
    PopupCaptionAdapter streetAdapter;

    /**
     * setupListeners builds cityDialog, socialDialog and servicesDialog; regionDialog is rebuilt
     * on each city pick, and streetDialog on each region pick (it is set to null when the city
     * changes).
     */
    Dialog regionDialog, cityDialog, socialDialog, servicesDialog, streetDialog;
    /**
     * popupRecycler is shared by the city, region and street popups; each of them points it at its
     * own newly inflated list before its request is answered.
     */
    RecyclerView popupRecycler,socialRecycler,servicesRecycler;
    SessionManager sessionManager;

    public String[] socialNames;
    public String[] serviceNames;
    /**
     * These hold text copied from the views by readFormFields, the ids picked in the popups, and
     * the image as a name plus base64 text; imageName and imageData stay empty when no image is
     * chosen.
     */
    String organizationName,imageData ="",  imageName ="", address, phone, email,summary,cityId,regionId,streetId,userEmail="",userName ="";
    /**
     * Holds the indexes of chosen services, each preceded by a comma, e.g. ",2,5"; it is empty
     * when none are chosen.
     */
    String selectedServiceIds = "";
    List<ServiceItem> socialItems = new ArrayList<>();
    List<ServiceItem> serviceItems = new ArrayList<>();
    View rootView;
    /**
     * There is one slot per social network, indexed like socialIcons and socialNames (0 facebook
     * through 6 skype); sendRegistration reads each slot by that index, so an untouched slot is
     * sent as empty text.
     */
    String[] socialLinks = new String[]{"", "", "", "", "", "" ,""};

    ServiceAdapter servicesAdapter =null;


    /**
     * There are seven entries; their order must match socialNames and socialLinks, because
     * setupSocialPopup and sendRegistration pair them by index.
     */
    public static final Integer[] socialIcons = {
            R.mipmap.ic_facebook, R.mipmap.ic_twitter, R.mipmap.ic_google_plus,
            R.mipmap.ic_insta, R.mipmap.ic_pintrest,
            R.mipmap.ic_youtube,R.mipmap.ic_skype,};

    /**
     * There are ten entries, matched by index with serviceNames; a service's index is also the id
     * written into selectedServiceIds, so reordering changes what is sent.
     */
    public static final Integer[] serviceIcons = {
            R.mipmap.ic_hawagab_filled, R.mipmap.ic_sichwar, R.mipmap.ic_hair_cut,
            R.mipmap.ic_sweet, R.mipmap.ic_masks,
            R.mipmap.ic_tarkeb_rmo4,R.mipmap.ic_sab8at, R.mipmap.ic_manicare,
            R.mipmap.ic_tandef_bashra,R.mipmap.ic_makeup,};


    /**
     * Binds the views, shows the activity's menu button and builds userName from the session's
     * first and last name joined by one space, e.g. "A" and "B" give "A B".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_register_request, container, false);
        ButterKnife.bind(this, rootView);
        ((FloatingActionButton) getActivity().findViewById(R.id.btn_menu)).setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(getActivity());

        HashMap<String, String> session = sessionManager.getUserDetails();
        userEmail = session.get("email");
        userName = session.get("first_name") + " " + session.get("last_name");

        FragmentActivity context = getActivity();
        // Popups and dialogs need a live activity to inflate layouts and build dialogs, so they
        // are set up only while the fragment is attached.
        if (isAdded() && context != null) {
            setupListeners();
        }
        return rootView;
    }



    /**
     * Starts the city request and builds the social and services dialogs, then attaches click
     * handlers to the form rows. An exception from the three setup calls is caught, so the
     * handlers below are still attached.
     */
    public void setupListeners() {
        try {
            loadCities("get_cities");
            setupSocialPopup();
            setupServicesPopup();
        } catch (Exception e) {
            e.getStackTrace();
        }

        // loadCities creates cityDialog before its request is answered, so the list may still be
        // empty when the dialog is shown.
        linearCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.show();
            }
        });
        rltCenerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        requestRegisteration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });
        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.show();
            }
        });
        services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicesDialog.show();
            }
        });
    }

    /**
     * Dims the form and the submit button to 20% opacity and disables the button, so a second
     * registration cannot be sent while one is pending.
     */
    void showLoading() {
        avi.show();
        Container.setAlpha((float) 0.2);
        requestRegisteration.setAlpha((float) 0.2);
        requestRegisteration.setEnabled(false);
    }

    /**
     * sendRegistration calls this on each of its reply paths, as long as the fragment is still
     * attached.
     */
    void hideLoading() {
        avi.hide();
        Container.setAlpha(1);
        requestRegisteration.setAlpha(1);
        requestRegisteration.setEnabled(true);
    }
    /**
     * Builds regionDialog for the given city and fetches that city's regions with action url. The
     * dialog is created at once around an empty list and filled when the reply arrives. Picking a
     * region stores regionId, closes the dialog and fetches the streets.
     */
    public  void    showRegionPopup(final String url, String id)
    {

        // Each call inflates a new popup layout, so the previous regionDialog is replaced, not
        // reused.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup, null);
        popupRecycler = (RecyclerView) view.findViewById(R.id.Rcv_popup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        City city = new City();

        city.action = url;
        city.cityId = id;

        // The City model doubles as the request body here, carrying only the action and the parent
        // city id.
        ApiClient.getInstance().getService().getPlaces(city).enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                // A reply for a city no longer chosen, or for a screen already left, is dropped.
                if (getActivity() == null || !id.equals(cityId)) return;

                // String.valueOf of a null body gives "null", so a missing body is skipped; an
                // empty list prints as "[]" and still yields an empty popup.
                if (!("" + String.valueOf(response.body())).equals("null")) {

                    regions = response.body();
                    regionAdapter = new PopupTextAdapter(url, regions, getActivity(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {


                            regionId = regions.get(position).id;
                            region.setText(regions.get(position).regionName);
                            regionDialog.dismiss();
                            // The current field values are passed, so streets are fetched for the
                            // chosen city and the region just picked.
                            showStreetPopup("get_streets",cityId, regionId);


                        }

                    });
                    // The street row gets its listener only after the first region list arrives;
                    // until then, tapping it does nothing.
                    linearStreet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (streetDialog != null) streetDialog.show(); // built once a region is chosen
                        }
                    });
                    popupRecycler.setAdapter(regionAdapter);

                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            }
        });

        regionDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        regionDialogBuilder.setCancelable(true);
        regionDialogBuilder.setView(view);
        regionDialog = regionDialogBuilder.create();
    }

    /**
     * Fetches the full city list with action url and builds cityDialog around it; unlike the
     * region and street requests, this one carries no parent id.
     */
    public void loadCities(final String url) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup, null);
        popupRecycler = (RecyclerView) view.findViewById(R.id.Rcv_popup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

            City cityRequest = new City();

        cityRequest.action = url;

        ApiClient.getInstance().getService().getPlaces(cityRequest).enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (getActivity() == null) return;

                if (!("" + String.valueOf(response.body())).equals("null")) {
                    cities = response.body();

                    cityAdapter = new PopupItemAdapter(url, cities, getActivity(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View itemView, int position) {
                            // The stored id is what validateForm checks and sendRegistration
                            // sends; the row shows the city's name.
                            cityId = cities.get(position).id;
                            city.setText(cities.get(position).cityName);
                            // a region and street of the previous city no longer apply
                            regionId = streetId = null;
                            region.setText(R.string.region);
                            street.setText(R.string.street);
                            streetDialog = null;
                            showRegionPopup("get_regions", cityId);

                            // The region row becomes clickable only after a city is picked. The
                            // listener reads the regionDialog field when clicked, so it shows the
                            // dialog built for the latest city.
                            linearRegion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    regionDialog.show();
                                }
                            });

                            cityDialog.dismiss();

                        }
                    });
                    popupRecycler.setAdapter(cityAdapter);
                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            }
        });

        cityDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        cityDialogBuilder.setCancelable(true);
        cityDialogBuilder.setView(view);

        cityDialog = cityDialogBuilder.create();
    }


    /**
     * Builds streetDialog and fetches the streets of the given city and region. The parameters
     * shadow the fields of the same names, so the request uses the values passed in. Picking a
     * street stores streetId and its name and closes the dialog.
     */
    public void showStreetPopup(final String url,String cityId, String regionId)
    {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup, null);
        popupRecycler = (RecyclerView) view.findViewById(R.id.Rcv_popup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        City city = new City();

        city.action = url;
        city.regionId = regionId;
        city.cityId = cityId;

        ApiClient.getInstance().getService().getPlaces(city).enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (getActivity() == null) return;

                if (!("" + String.valueOf(response.body())).equals("null")) {
                    streets = response.body();
                    streetAdapter = new PopupCaptionAdapter(url, streets, getActivity(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {

                            streetId = streets.get(position).id;
                            street.setText(streets.get(position).streetName);
                            streetDialog.dismiss();
                        }
                    });
                    popupRecycler.setAdapter(streetAdapter);
                    streetAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            }
        });

        streetDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        streetDialogBuilder.setCancelable(true);
        streetDialogBuilder.setView(view);
        streetDialog = streetDialogBuilder.create();
    }


    /**
     * The chosen item index picks the source: 0 opens a content picker limited to image types, and
     * 1 opens the camera without an output location. Both answer in onActivityResult.
     */
    public void pickImage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Image Source");
        builder.setItems(new CharSequence[]{"Gallery", "Camera"},  new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:

                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 1265);
                        break;
                    case 1:

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, 1280);
                        break;
                }
            }
        });
        builder.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1265: gallery pick, 1280: camera capture
        if (requestCode == 1265    || requestCode == 1280 ) {
            // resultCode is not checked. A null Intent, or a null Uri with no camera thumbnail (for
            // example a cancelled picker), throws into the catch, and the previous image is kept.
            try {
                FilePathResolver converter = new FilePathResolver();
                if (requestCode == 1280 && data.getData() == null) {
                    // a camera given no output location answers with a thumbnail in "data"
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    imageData = converter.encodeToBase64(photo);
                    // A camera thumbnail has no file, so its name is built from the current time
                    // in milliseconds.
                    imageName = "camera_" + System.currentTimeMillis() + ".png";
                    centerImage.setImageBitmap(photo);
                    return;
                }

                // Gallery picks, and camera replies that carry a Uri, take this path. The name
                // sent is the file's own name, and the data is the compressed bitmap encoded as
                // base64.
                String picturepath = converter.getFilePath(getActivity(), data.getData());
                File file = new File(picturepath);
                imageName = file.getName();

                // The compressor reads from the file path, and its bitmap is both displayed and
                // encoded, so the preview and the upload match.
                ImageCompressor compressor = new ImageCompressor(getActivity());

                ImageResult image = compressor.compress(picturepath, file.getName());
                imageData = converter.encodeToBase64(image.getBitmap());

                centerImage.setImageBitmap(image.getBitmap());

                // Opens and closes a stream on the picked Uri. If the Uri cannot be opened, the
                // exception is thrown here, after the image fields are already set.
                getActivity().getContentResolver().openInputStream(data.getData()).close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * readFormFields must run before validateForm, which checks the copied strings rather than the
     * views. On failure a toast appears beside the per-field errors; on success the loading state
     * is shown and the request is sent.
     */
    public void submitRegistration() {

        readFormFields();
        if(!validateForm()){
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.Registeration_Failed), Toast.LENGTH_SHORT).show();
        }else {
            avi.setVisibility(View.VISIBLE);
            showLoading();
            sendRegistration();
        }
    }

    /**
     * Runs every check instead of stopping at the first, so all invalid fields show their errors
     * at once and both the city and region toasts can appear. Address needs at least 6 characters
     * and summary at least 20, so a 19-character summary fails. Street is not checked, so streetId
     * may be sent as null.
     */
    public boolean validateForm(){
        boolean valid =true ;
        if (organizationName.isEmpty()) {
            centerName.setError(getResources().getString(R.string.organization_please_enter_valid_name));
            valid = false;
        }
        if (address.isEmpty() || address.length() < 6 ) {
            centerAddress.setError(getResources().getString(R.string.organization_please_enter_valid_Adress));
            valid = false;
        }

        if (summary.isEmpty() || summary.length() < 20 ) {
            centerSummry.setError(getResources().getString(R.string.organization_please_enter_valid_summry));
            valid = false;
        }

        if (phone.isEmpty()) {
            centerPhone.setError(getResources().getString(R.string.organization_please_enter_valid_phone_number));
            valid = false;
        }
        if (email.isEmpty() || !Validator.isValidEmail(email)) {
            centerEmail.setError(getResources().getString(R.string.please_enter_valid_email));
            valid = false;
        }

        if(cityId == null || cityId.equals("")){
            Toast.makeText(getActivity(), ""+getResources().getString(R.string.please_enter_valid_city), Toast.LENGTH_SHORT).show();
            valid = false ;
        }

        if(regionId == null || regionId.equals("")){
            Toast.makeText(getActivity(), ""+getResources().getString(R.string.please_enter_valid_region), Toast.LENGTH_SHORT).show();
            valid  = false ;
        }


        return valid ;
    }

    /**
     * Copies the text of the five edit fields into the string fields. Until this first runs, those
     * fields are null, so validateForm and sendRegistration depend on it.
     */
    public void readFormFields() {
        organizationName = centerName.getText().toString();
        phone = centerPhone.getText().toString();
        email = centerEmail.getText().toString();
        address = centerAddress.getText().toString();
        summary = centerSummry.getText().toString();
    }


    /**
     * Builds one CenterRequest from the fields set by readFormFields, the popups and the image
     * picker, and posts it with action center_register.
     */
    public void sendRegistration() {

        CenterRequest center = new CenterRequest();
        center.action = "center_register";

        center.imageName = imageName;
        center.imageData = imageData;
        center.name = organizationName;
        center.summary = summary;
        center.regionId = regionId;
        center.cityId = cityId;
        center.streetId = streetId;
        center.phone = phone;
        center.email = email;
        center.address = address;
        center.summary = summary;
        center.userName = userName;
        center.userEmail = userEmail;
        center.facebook = socialLinks[0] ;
        center.twitter = socialLinks[1] ;
        center.googlePlus = socialLinks[2] ;
        center.instagram = socialLinks[3] ;
        center.pintrest = socialLinks[4] ;
        center.youtube = socialLinks[5] ;
        center.skype = socialLinks[6] ;
        // A trailing comma is added, so chosen services 2 and 5 are sent as ",2,5," and no
        // services as ",".
        center.services = selectedServiceIds + "," ;


        // The reply decides the outcome: status 1 replaces the form with the home fragment, any
        // other status is shown as its number, and a null body or a failed call shows a generic
        // error. Each path ends the loading state.
        ApiClient.getInstance().getService().registerCenter(center).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (getActivity() == null) return; // the screen was left

                if (!("" + String.valueOf(response.body())).equals("null")) {
                    if (response.body().status == 1) {
                        home homeFragment = new home();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.frame_container, homeFragment);
                        fragmentTransaction.commit();
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.Registeration_success), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    } else {
                        // Shows the raw status number from the reply, not a message.
                        Toast.makeText(getActivity(), "" + response.body().status, Toast.LENGTH_LONG).show();
                        hideLoading();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                hideLoading();

            }
        });

    }


    /**
     * Builds the social links dialog with one row per network, pairing socialNames with
     * socialIcons by index. Text entered in a row is stored in socialLinks at that row's position.
     * Tapping the clicked view hides it once that slot is non-empty; otherwise a toast asks for a
     * link.
     */
    public void setupSocialPopup() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup, null);
        socialRecycler = (RecyclerView) view.findViewById(R.id.Rcv_popup);
        socialRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        socialNames= new String[]{
                "facebook","twitter","google plus","instagram","pintrest","youtube","skype"
        };



        // The loop runs over socialIcons.length, so socialNames needs at least as many entries;
        // both have seven.
        for (int i = 0; i < socialIcons.length; i++) {
            ServiceItem servicesPopupItem = new ServiceItem(i, socialNames[i], socialIcons[i]);
            socialItems.add(servicesPopupItem);
        }


        PopupEditAdapter editAdapter = new PopupEditAdapter(socialItems, getActivity(),
                new ResultListener() {
                    @Override
                    public void onResult(int position, String packageName) {
                        socialLinks[position] = packageName ;
                    }
                }, new ViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (! socialLinks[position].equals("")) {
                    view.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.addRightLink), Toast.LENGTH_SHORT).show();
                }

            }
        });
        socialRecycler.setAdapter(editAdapter);
        socialDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        socialDialogBuilder.setCancelable(true);
        socialDialogBuilder.setView(view);
        socialDialog = socialDialogBuilder.create();
    }

    /**
     * Builds the services dialog from serviceNames and serviceIcons, paired by index. Tapping a
     * row toggles its selected flag and keeps selectedServiceIds in step.
     */
    public void setupServicesPopup() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup, null);
        servicesRecycler = (RecyclerView) view.findViewById(R.id.Rcv_popup);
        servicesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        serviceNames= new String[]{
                getResources().getString(R.string.rasm_hawgab),getResources().getString(R.string.schwar),getResources().getString(R.string.hairCut),getResources().getString(R.string.sham3W7alawh),getResources().getString(R.string.maskat),getResources().getString(R.string.tarkebRmo4),getResources().getString(R.string.sab8at),
                getResources().getString(R.string.manicure),getResources().getString(R.string.tanzefBa4ra),getResources().getString(R.string.makeup)
        };



        for (int i = 0; i < serviceIcons.length; i++) {
            ServiceItem servicesPopupItem = new ServiceItem(i, serviceNames[i], serviceIcons[i]);

            serviceItems.add(servicesPopupItem);
        }


        servicesAdapter = new ServiceAdapter(serviceItems, getActivity(),
                new ViewClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // toggle the service and keep the comma separated id list in sync
                        if (serviceItems.get(position).getSelected() == 0 ){
                            serviceItems.get(position).setSelected(1);
                            // Appends ",N"; for example, picking 2 then 5 gives ",2,5".
                            selectedServiceIds = selectedServiceIds + ","+ String.valueOf(position);
                        } else {
                            // Indexes run from 0 to 9, all single digits, so removing ",N" cannot
                            // cut into another id; deselecting 2 in ",2,5" leaves ",5".
                            selectedServiceIds = selectedServiceIds.replace(","+ String.valueOf(position), "");

                            serviceItems.get(position).setSelected(0);
                        }
                        // Redraws all rows so the changed flag shows.
                        servicesAdapter.notifyDataSetChanged();
                    }
                });
        servicesRecycler.setAdapter(servicesAdapter);
        servicesDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        servicesDialogBuilder.setCancelable(true);
        servicesDialogBuilder.setView(view);
        servicesDialog = servicesDialogBuilder.create();
    }



}
