/*
 * Lists the best centers with banners mixed in. onCreateView sets the screen title and shows the
 * menu button. When the fragment is added and h() is not null, it shows the loading indicator and
 * calls loadBanners. On a response, that callback stores a non-null banners list and only then
 * calls loadBestSallons, which reads the list, so the two requests run one after the other. The
 * centers and banners are merged into one list for SearchAdapter, and tapping any row opens
 * sallonView with that row's data.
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

public class bestSallons extends Fragment {
    View rootView;
    @BindView(R.id.rcv_best_sallons) RecyclerView rcBestSallons;
    @BindView(R.id.avi_best_sallons) AVLoadingIndicatorView avi;
    /**
     * Replaced by a new adapter on each successful centers response.
     */
    SearchAdapter adapter;
    List<CenterRequest> sallons;
    /**
     * Set by loadBanners just before it calls loadBestSallons, which reads it without a null
     * check.
     */
    List<CenterRequest> banners;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_best_sallons, container, false);
        ButterKnife.bind(this,rootView);
        TextView tv = (TextView)h().findViewById(R.id.fragment_name);
        tv.setText(i().getString(R.string.frag_favourite));
        FloatingActionButton b = (FloatingActionButton)h().findViewById(R.id.btn_menu);
        b.setVisibility(View.VISIBLE);
        FragmentActivity activity;
        activity = h();
        // only load when the fragment is still added and the activity is not null
        if (isAdded() && activity != null) {
            // The indicator stays visible until the centers reply arrives or either request fails.
            showLoading();
            loadBanners();
        }
        return rootView;


    }
    public void loadBestSallons(){
        // Set on each call, before the request, so the list already has a layout manager when the
        // adapter arrives.
        rcBestSallons.setLayoutManager(new LinearLayoutManager(h()));
        CenterRequest centerRequest = new CenterRequest();
        centerRequest.action = "get_best_centers";
        ApiClient.getInstance().getService().getBestCenters(centerRequest).enqueue(new Callback<List<CenterRequest>>() {
            @Override
            public void onResponse(Call<List<CenterRequest>> call, Response<List<CenterRequest>> response) {
                if (h() == null) return; // the screen was left
                // String.valueOf turns a null body into "null", so this branch runs for any list.
                // An empty list reads as "[]", which gives an empty adapter and no NoResult toast.
                if(!(""+String.valueOf(response.body())).equals("null")){
                    sallons = response.body();
                    // a banner follows every other center, cycling through the banners
                    final List<CenterRequest> combined = new ArrayList<>();
                    // Index into banners. It wraps to 0 after the last banner, so banners repeat.
                    int counter = 0;
                    for (int x=0;x<sallons.size();x++){
                        combined.add(sallons.get(x));
                        // With centers A to E and banners P and Q, the even indexes 0, 2 and 4
                        // each add one banner, giving A P B C Q D E P.
                        if(x%2==0 && !banners.isEmpty()) {
                            combined.add(banners.get(counter));
                            counter++;
                            if(counter==banners.size())
                                counter=0;
                        }
                    }
                    // Row positions refer to combined, so tapping a banner row passes that
                    // banner's own fields.
                    adapter = new SearchAdapter(combined, h(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            sallonView sallonProfile = new sallonView();
                            // pass the selected center's data to the profile fragment
                            Bundle bundle = new Bundle();
                            // String.valueOf turns a null field into the text "null", so every
                            // extra is present.
                            bundle.putString("center_id",String.valueOf(combined.get(position).centerId));
                            bundle.putString("address",String.valueOf(combined.get(position).address));
                            bundle.putFloat("avg_rate",combined.get(position).avgRate);
                            bundle.putString("details",String.valueOf(combined.get(position).details));
                            bundle.putString("image",String.valueOf(combined.get(position).image));
                            bundle.putString("name",String.valueOf(combined.get(position).name));
                            bundle.putString("phone",String.valueOf(combined.get(position).phone));
                            bundle.putString("lat",String.valueOf(combined.get(position).lat));
                            bundle.putString("longt",String.valueOf(combined.get(position).longt));
                            bundle.putString("services",String.valueOf(combined.get(position).services));
                            bundle.putString("facebook",String.valueOf(combined.get(position).facebook));
                            bundle.putString("instagram",String.valueOf(combined.get(position).instagram));
                            bundle.putString("pintrest",String.valueOf(combined.get(position).pintrest));
                            bundle.putString("skype",String.valueOf(combined.get(position).skype));
                            bundle.putString("google_plus",String.valueOf(combined.get(position).googlePlus));
                            bundle.putString("youtube",String.valueOf(combined.get(position).youtube));
                            bundle.putString("twitter",String.valueOf(combined.get(position).twitter));
                            // attach the bundle to the profile fragment
                            sallonProfile.g(bundle);
                            // change fragment
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_container, sallonProfile);
                            // Adding to the back stack lets Back return to this list.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });
                    rcBestSallons.setAdapter(adapter);
                    hideLoading();
                }else{
                    hideLoading();
                    Toast.makeText(h(),i().getString(R.string.NoResult),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CenterRequest>> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(),i().getString(R.string.somethingWentWrong),Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }
    void showLoading(){
        avi.show();
    }

    void hideLoading(){
        avi.hide();
    }

    /**
     * First request of the screen. It stores the banners (none for a null body) and chains to
     * loadBestSallons. On failure it shows an error and hides the indicator.
     */
    public void loadBanners(){
        CenterRequest centerRequest = new CenterRequest();
        centerRequest.action = "banners";
        ApiClient.getInstance().getService().getBanners(centerRequest).enqueue(new Callback<List<CenterRequest>>() {
            @Override
            public void onResponse(Call<List<CenterRequest>> call, Response<List<CenterRequest>> response) {
                if (h() == null) return;
            // Same null test as for the centers: only a null body counts as having no banners.
            if(!(""+String.valueOf(response.body())).equals("null")){
                banners = response.body();
            }else{
                // no banners: the centers still load, with none mixed in
                banners = new ArrayList<>();
            }
            // Called from both branches, so every banners response that gets past the h() guard
            // leads to the centers request.
            loadBestSallons();
            }

            @Override
            public void onFailure(Call<List<CenterRequest>> call, Throwable t) {
                // After a failure the centers request is never sent, so the list stays empty.
                if (h() == null) return;
                Toast.makeText(h(),i().getString(R.string.somethingWentWrong),Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }
}
