/*
 * Builds a search form in which the user picks a city from a popup list fetched from the server,
 * may pick a street from suggestions loaded for that city, and may tick a box to search near the
 * current position. It then opens a searchResult fragment with those choices in a Bundle. The
 * choices live in shared string fields, where "" in lat means no position yet. The city pick
 * starts the street request, while LocationManager updates from the GPS and network providers fill
 * lat and lng. Those updates start in onResume or after a Play services settings check and stop in
 * onStop.
 */
package app.braretra.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.Font;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.adapters.PopupItemAdapter;
import app.braretra.api.ApiClient;
import app.braretra.models.City;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationServices;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class search extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Shows the chosen city's name; the popup's item click writes to it.
     */
    @BindView(R.id.tv_city_search_frag)
    Font city;
    /**
     * region and linearRegion are bound, but setupListeners hides linearRegion, so no region is
     * ever picked here.
     */
    @BindView(R.id.tv_region_search_frag)
    Font region;
    @BindView(R.id.ll_city_search_frag)
    LinearLayout linearCity;
    @BindView(R.id.ll_region_search_frag)
    LinearLayout linearRegion;
    @BindView(R.id.checkbox_search_frag)
    CheckBox searchByNear;
    View rootView;
    PopupItemAdapter popupAdapter;
    RecyclerView popupRecycler;
    AlertDialog.Builder dialogBuilder;
    Dialog dialog;
    String lastQuery;
    /**
     * "1" while the near-me box is ticked and "0" otherwise. searchResult receives it as
     * searchCheckBox, and only "0" makes it send empty coordinates.
     */
    String nearFlag;
    /**
     * Cities from the last popup reply. The popup's item click indexes it by adapter position.
     */
    private List<City> cityList;
    @BindView(R.id.btn_search_frag)
    CustomButton searchButton;
    @BindView(R.id.linear_search)
    LinearLayout Container;
    @BindView(R.id.avi_Search)
    AVLoadingIndicatorView avi;

    /**
     * lat and lng stay "" until a location fix arrives. "" means no position is known; onResume() and the
     * checkbox listener both test for it.
     */
    String lat = "";
    String lng = "";

    /**
     * cityId "" means no city has been chosen, which the search button refuses. regionId is
     * assigned nowhere else in this class, so it always travels as "".
     */
    String regionId = "", cityId = "";

    @BindView(R.id.et_street_search)
    AutoCompleteTextView autoCompleteTextView;
    /**
     * streetList holds the chosen city's streets. streetId is null until a suggestion is picked,
     * and it is reset to null whenever the city row is clicked again.
     */
    private List<City> streetList;
    String streetId;
    /**
     * Both stay null until startLocationUpdates first runs. After that, a non-null locationManager
     * shows that updates have been registered at least once.
     */
    LocationManager locationManager = null;
    LocationListener locationListener = null;
    /**
     * Built on the first tick that has no position. Its being non-null then keeps later ticks from
     * repeating the settings check.
     */
    GoogleApiClient googleApiClient;

    /**
     * Views are bound before any field is touched, and the state fields are reset so that each new
     * view starts with a blank form. setChecked(false) runs before setupListeners attaches the
     * checkbox listener, so it fires no callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, rootView);
        // The menu button belongs to the activity's layout, reached through h(), and is made
        // visible on this screen.
        FloatingActionButton menuBtn = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        menuBtn.setVisibility(View.VISIBLE);
        autoCompleteTextView.setEnabled(false);
        lastQuery = "";
        nearFlag = "0";
        cityId = "";
        searchByNear.setChecked(false);
        FragmentActivity activity = h(); // getting your activity
        // The listeners and the city request are set up only while the fragment is attached.
        if (isAdded() && activity != null) {
            setupListeners();
            // Builds the city dialog at once and sends the cities request. The dialog is only
            // shown when the city row is clicked.
            showPopup("get_cities");
        }
        // The raw background goes into a GlideDrawableImageViewTarget, which starts animated
        // drawables such as GIFs rather than showing a single frame.
        ImageView img = (ImageView) rootView.findViewById(R.id.bg);
        GlideDrawableImageViewTarget gifImage = new GlideDrawableImageViewTarget(img);
        Glide.with(this)
                .load(Integer.valueOf(R.raw.bg))
                .into(gifImage);
        return rootView;
    }

    /**
     * Updates start when no position is known, or when they were registered before, whatever lat
     * holds. Because lat starts as "", location is gathered from the first resume even while the
     * box is unticked, so a later tick may find lat already set. Without location permission,
     * requestLocationUpdates throws SecurityException, and the catch swallows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Updates stopped by onStop() start again here.
        if (lat.equals("") || locationManager != null) {
            try {
                startLocationUpdates();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Sets the activity's title and attaches three listeners: city row, near-me box and search
     * button. The city row's listener shows the dialog that showPopup builds, so showPopup must
     * have run before the first click, and onCreateView arranges that.
     */
    public void setupListeners() {
        TextView text = (TextView) h().findViewById(R.id.fragment_name);
        text.setText(i().getString(R.string.frag_search));
        linearCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the city again empties the street field (and forgets its street) and
                // disables it until the new city's streets load.
                autoCompleteTextView.setEnabled(false);
                autoCompleteTextView.setText("");
                streetId = null;
                dialog.show();
            }
        });
        linearRegion.setVisibility(View.GONE);
        searchByNear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A tick with no known position dims the form and starts the settings check, and
                // the form stays dimmed until the location listener gets a fix and calls
                // hideLoading. A tick with a position already known just restores the form.
                if (b) {
                    nearFlag = "1";
                    if (lat.equals("")) {
                        showLoading();
                        try {
                            requestLocationSettings();
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    } else {
                        hideLoading();
                    }
                } else {
                    // Unticking forgets the position, so the next tick asks for a fresh one, and
                    // restores the form a tick may have dimmed. setChecked(false) on a box that is
                    // already unchecked does not fire this listener again.
                    nearFlag = "0";
                    lat = "";
                    lng = "";
                    searchByNear.setChecked(false);
                    hideLoading();
                }
            }
        });
        // Only a chosen city is required, while street, near flag and coordinates are passed as
        // they stand. The keys must match those searchResult reads: searchRegion, searchCity,
        // streetId, searchCheckBox, lat and longt.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cityId.equals("")) {
                    Fragment frag = new searchResult();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchRegion", regionId);
                    bundle.putString("searchCity", cityId);
                    bundle.putString("streetId", streetId);
                    bundle.putString("searchCheckBox", nearFlag);
                    bundle.putString("lat", lat);
                    bundle.putString("longt", lng);
                    frag.g(bundle);
                    // The result screen replaces this one in frame_container and goes on the back
                    // stack, so Back returns to this form. The street text is cleared before the
                    // commit.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, frag);
                    ft.addToBackStack(null);
                    autoCompleteTextView.setText("");
                    ft.commit();
                } else {
                    Toast.makeText(h(), "" + i().getString(R.string.please_fill_info), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Requests one city's streets by sending action and cityId in a City object. On a non-null
     * reply it enables the street field and attaches an ArrayAdapter, which matches typed text
     * against each City's toString and suggests from two typed characters. A failed call only
     * shows a toast and leaves the field disabled.
     */
    public void loadStreets(String action, String cityId, String regionId) {
        City city = new City();
        city.action = action;
        city.cityId = cityId;
        Call<List<City>> call = ApiClient.getInstance().getService().getCities(city);
        call.enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                // Joining "" with a null body gives the text "null", so only a non-null body
                // passes. A null body leaves the street field disabled with no message.
                if (!("" + response.body()).equals("null")) {
                    autoCompleteTextView.setEnabled(true);
                    streetList = response.body();
                    ArrayAdapter<City> adapter = new ArrayAdapter<>(h(), android.R.layout.simple_list_item_1, streetList);
                    autoCompleteTextView.setThreshold(2);
                    autoCompleteTextView.setAdapter(adapter);
                    autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position belongs to the filtered suggestion list
                            streetId = ((City) parent.getItemAtPosition(position)).id;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Inflates the popup layout and creates the dialog right away, while the list request runs in
     * the background. The dialog can therefore be shown empty before the reply fills its
     * RecyclerView. A failed request changes nothing, and the dialog stays empty.
     */
    public void showPopup(final String action) {
        View dialogView = LayoutInflater.from(h()).inflate(R.layout.popup, null);
        popupRecycler = (RecyclerView) dialogView.findViewById(R.id.Rcv_popup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(h()));
        final City city = new City();
        city.action = action;
        Call<List<City>> call = ApiClient.getInstance().getService().getCities(city); //web service called here
        call.enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (!("" + String.valueOf(response.body())).equals("null")) {
                    cityList = response.body();
                    // A pick records the city's id and name, closes the dialog and requests that
                    // city's streets with the action get_streets2.
                    popupAdapter = new PopupItemAdapter(action, cityList, h(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            cityId = cityList.get(position).id;
                            search.this.city.setText(cityList.get(position).name);
                            dialog.dismiss();
                            loadStreets("get_streets2", cityId, regionId);
                        }
                    });

                    popupRecycler.setAdapter(popupAdapter);
                    popupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
            }
        });
        dialogBuilder = new AlertDialog.Builder(h(), R.style.CustomDialog);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
    }

    /**
     * Registers one listener on both the GPS and the network provider, with updates at least 2 ms
     * and 4 m apart, so whichever provider reports last sets lat and lng. Each fix is stored as
     * the text of a double, for example "30.5", and clears the loading state. Callers wrap this in
     * try/catch, because requestLocationUpdates throws SecurityException without location
     * permission.
     */
    public void startLocationUpdates() {
        // the listener registered before (by onResume() or a settings check) stops, so they don't pile up
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lat = location.getLatitude() + "";
                lng = location.getLongitude() + "";
                if (lat != "") {
                    hideLoading();
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        };
        locationManager = (LocationManager) h().getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2, 4, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2, 4, locationListener);
    }

    /**
     * The body runs only while googleApiClient is null, so only the first tick without a position
     * connects a client and checks the settings. It asks for high accuracy every 30 s, or at most
     * every 5 s. SUCCESS starts updates directly, while RESOLUTION_REQUIRED opens the system
     * dialog with request code 1000, and on return onResume sees lat still "" and registers
     * updates. Any other code leaves the form dimmed.
     */
    private void requestLocationSettings() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(h())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .build();
            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000L);
            locationRequest.setFastestInterval(5 * 1000L);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    locationSettingsResult.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            try {
                                startLocationUpdates();
                            } catch (Exception e) {
                                e.getStackTrace();
                                // No position can come (no location permission): untick the
                                // box, which restores the form, and say so.
                                searchByNear.setChecked(false);
                                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult().
                                status.startResolutionForResult(h(), 1000);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /** onStop: the location updates stop while the screen is not shown; onResume() starts them again. */
    @Override
    public void onStop() {
        super.onStop();
        if (locationManager != null) locationManager.removeUpdates(locationListener);
    }

    /**
     * These three callbacks are required by the two GoogleApiClient interfaces passed to the
     * builder. The settings check reports through its PendingResult callback instead, so they do
     * nothing.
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
     * Dims the form to 20% opacity and disables the search button, so no search can start while a
     * position is awaited. hideLoading restores both and can be called repeatedly with the same
     * effect.
     */
    void showLoading() {
        avi.show();
        Container.setAlpha(0.2f);
        searchButton.setAlpha(0.2f);
        searchButton.setEnabled(false);
    }

    void hideLoading() {
        avi.hide();
        Container.setAlpha(1f);
        searchButton.setAlpha(1f);
        searchButton.setEnabled(true);
    }
}
