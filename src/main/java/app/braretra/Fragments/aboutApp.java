/*
 * Shows the app's about page. On view creation it binds its views and makes the btn_menu button
 * found through h() visible. When isAdded holds and h() is not null, it sends a settings request.
 * The first AppInfo in the reply fills the image, header and details views, and a failed request
 * shows a short error toast.
 */
package app.braretra.Fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;
import app.braretra.api.ApiClient;
import app.braretra.models.AppInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class aboutApp extends Fragment {
    @BindView(R.id.tv_header_about_app) Font title;
    @BindView(R.id.tv_details_about_app) Font details;
    @BindView(R.id.image_about_app) ImageView avoutAppImage;
    View rootView;
    /**
     * Set from each response body, so it may be null.
     */
    List<AppInfo> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_app, container, false);
        ButterKnife.bind(this,rootView);
        FloatingActionButton b = (FloatingActionButton)h().findViewById(R.id.btn_menu);
        b.setVisibility(View.VISIBLE);

        FragmentActivity activity;
        activity = h();
        // only load when the fragment is still added and the activity is not null
        if (isAdded() && activity != null) {
            loadAboutData();
        }
        return rootView;
    }
    public void loadAboutData(){
        AppInfo appInfo = new AppInfo();
        // Only the action field is set on the request.
        appInfo.action = "settings";
        ApiClient.getInstance().getService().getSettings(appInfo).enqueue(new Callback<List<AppInfo>>() {
            @Override
            public void onResponse(Call<List<AppInfo>> call, Response<List<AppInfo>> response) {
                if (h() == null) return; // the screen was left
                items = response.body();
                try {
                    // A null body or an empty list makes items.get(0) throw, and the catch leaves
                    // the views as inflated. Any setter after the one that throws is skipped too.
                    // An image value of "p.jpg" loads "img/p.jpg".
                    AppHelper.loadImage(avoutAppImage, "img/" + items.get(0).image);
                    title.setText(items.get(0).title);
                    details.setText(items.get(0).details);
                }catch (Exception e){
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<AppInfo>> call, Throwable t) {
                // Same guard as in onResponse: no toast is shown when h() is null.
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
