/*
 * Shows the salons that match the choices passed in from the search screen, with banners mixed
 * into the list, and opens a sallonView when a row is tapped. onCreateView reads the search
 * arguments and shows a spinner. Two requests then run in sequence: banners first, then centers,
 * whose reply is merged with the banners before the adapter is set. banners is filled before
 * loadCenters runs, because in this class it is called only from the banners callback, after that
 * assignment.
 */
package app.braretra.Fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.adapters.SearchAdapter;
import app.braretra.api.ApiClient;
import app.braretra.models.CenterRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class searchResult extends Fragment {
    @BindView(R.id.rcv_search_result)
    RecyclerView RcSearch;
    @BindView(R.id.avi_search_result)
    AVLoadingIndicatorView avi;
    String query = "";
    View rootView;
    /**
     * Search arguments as sent by the search screen. searchCheckBox "0" means the near-me box was
     * off.
     */
    String cityId = "", regionId = "", searchCheckBox = "", lat = "", longitude = "";
    String streetId = "";
    /**
     * centers holds the raw reply, and items is built from it. banners becomes an empty list when
     * its reply body is null.
     */
    List<CenterRequest> centers;
    List<CenterRequest> banners;
    SearchAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, rootView);
        RcSearch.setLayoutManager(new LinearLayoutManager(h()));
        TextView text = (TextView) h().findViewById(R.id.fragment_name);
        text.setText(i().getString(R.string.frag_search_result));
        FloatingActionButton menuBtn = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        menuBtn.setVisibility(View.VISIBLE);
        // These keys are the ones the search screen puts into its bundle.
        regionId = g().getString("searchRegion", "");
        cityId = g().getString("searchCity", "");
        streetId = g().getString("streetId", "");
        searchCheckBox = g().getString("searchCheckBox", "");
        lat = g().getString("lat", "");
        longitude = g().getString("longt", "");
        FragmentActivity activity = h(); // getting your activity
        if (isAdded() && activity != null) {
            showLoading();
            // Centers are requested from the banners response, because the merge needs the
            // banners (none for a null body). If the banners call fails, an error is shown instead.
            setupBanners();
        }
        return rootView;
    }

    /**
     * Sends a search request with action "search", the city, region and street ids, and the given
     * coordinates, which are empty when the near-me box was off.
     */
    public void loadCenters(String lat, String lng) {
        CenterRequest sallon = new CenterRequest();
        sallon.action = "search";
        sallon.cityId = cityId;
        sallon.regionId = regionId;
        sallon.streetId = streetId;
        sallon.lat = lat;
        sallon.longt = lng;
        Call<List<CenterRequest>> call = ApiClient.getInstance().getService().searchCenters(sallon);
        call.enqueue(new Callback<List<CenterRequest>>() {
            @Override
            public void onResponse(Call<List<CenterRequest>> call, Response<List<CenterRequest>> response) {
                // The user left before the answer: nothing to show, and no activity to show it in.
                if (h() == null || !isAdded()) return;
                if (!("" + response.body()).equals("null")) {
                    centers = response.body();
                    List<CenterRequest> items = new ArrayList<CenterRequest>();
                    int bannerIndex=0;
                    // Every center is added in order, and after each center whose index is a
                    // multiple of 3 the next banner follows, cycling back to the first when the
                    // banners run out. For example, 7 centers and 2 banners give c0, b0, c1, c2,
                    // c3, b1, c4, c5, c6, b0. With no banners the list holds only centers.
                    for (int i = 0; i < centers.size(); i++) {
                        items.add(centers.get(i));
                        if(i % 3 == 0 && !banners.isEmpty())
                        {
                            items.add(banners.get(bannerIndex));
                            bannerIndex++;
                            if(bannerIndex == banners.size())
                                bannerIndex = 0;
                        }
                    }
                    // The click position indexes items, the merged list, so a tapped banner row
                    // passes the banner's own fields. Every value goes through String.valueOf, so
                    // a null field arrives as the text "null" rather than as a missing key.
                    // avg_rate is put as a float.
                    adapter = new SearchAdapter(items, h(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            Fragment frag = new sallonView();
                            Bundle bundle = new Bundle();
                            bundle.putString("center_id", String.valueOf(items.get(position).centerId));
                            bundle.putString("address", String.valueOf(items.get(position).address));
                            bundle.putFloat("avg_rate", items.get(position).avgRate);
                            bundle.putString("details", String.valueOf(items.get(position).details));
                            bundle.putString("image", String.valueOf(items.get(position).image));
                            bundle.putString("name", String.valueOf(items.get(position).name));
                            bundle.putString("phone", String.valueOf(items.get(position).phone));
                            bundle.putString("lat", String.valueOf(items.get(position).lat));
                            bundle.putString("longt", String.valueOf(items.get(position).longt));
                            bundle.putString("services", String.valueOf(items.get(position).services));
                            bundle.putString("facebook", String.valueOf(items.get(position).facebook));
                            bundle.putString("instagram", String.valueOf(items.get(position).instagram));
                            bundle.putString("pintrest", String.valueOf(items.get(position).pintrest));
                            bundle.putString("skype", String.valueOf(items.get(position).skype));
                            bundle.putString("google_plus", String.valueOf(items.get(position).googlePlus));
                            bundle.putString("youtube", String.valueOf(items.get(position).youtube));
                            bundle.putString("twitter", String.valueOf(items.get(position).twitter));
                            frag.g(bundle);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.frame_container, frag);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    });
                    RcSearch.setAdapter(adapter);
                    hideLoading();
                } else {
                    hideLoading();
                    Toast.makeText(h(), i().getString(R.string.NoResult), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CenterRequest>> call, Throwable t) {
                // The same attached check as in onResponse guards the toast.
                if (h() == null || !isAdded()) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });

    }

    /**
     * Requests the banners with action "banners". Its success callback chooses the coordinates:
     * searchCheckBox "0" sends empty ones, and any other value, "" included, sends lat and
     * longitude.
     */
    public void setupBanners() {
        CenterRequest sallons = new CenterRequest();
        sallons.action = "banners";
        Call<List<CenterRequest>> call = ApiClient.getInstance().getService().getBanners(sallons); //web service called here
        call.enqueue(new Callback<List<CenterRequest>>() {
            @Override
            public void onResponse(Call<List<CenterRequest>> call, Response<List<CenterRequest>> response) {
                if (!("" + response.body()).equals("null")) {
                    banners = response.body();
                } else {
                    // no banners: the centers still load, with none mixed in
                    banners = new ArrayList<CenterRequest>();
                }
                if (searchCheckBox.equals("0")) {
                    loadCenters("", "");
                } else {
                    loadCenters(lat, longitude);
                }
            }

            @Override
            public void onFailure(Call<List<CenterRequest>> call, Throwable t) {
                if (h() == null || !isAdded()) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    /**
     * Loading here only toggles the spinner. The list is neither dimmed nor disabled.
     */
    void showLoading() {
        avi.show();
    }

    void hideLoading() {
        avi.hide();
    }
}
