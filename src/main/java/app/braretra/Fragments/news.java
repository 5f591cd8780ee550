/*
 * Shows the news list: it inflates and binds its views, shows the activity's menu button and sets
 * up a vertical list. It first asks for banners, and only from the banner answer does it ask for
 * the news items. It then mixes the banners into the news items before handing the combined list
 * to the adapter. banners is state shared by the two calls: loadNews reads it, so loadNews must
 * only run after loadBanners has set it. Tapping a row opens a newsItem screen with that row's id,
 * file, details and title.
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
import android.widget.Toast;

import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.adapters.NewsAdapter;
import app.braretra.api.ApiClient;
import app.braretra.models.News;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class news extends Fragment {
    View rootView;
    @BindView(R.id.rcv_news)
    RecyclerView RcNews;
    @BindView(R.id.avi_news)
    AVLoadingIndicatorView avi;

    NewsAdapter newsAdapter;
    List<app.braretra.models.News> newsList;
    /**
     * Set only by the banner answer; an empty list means loadNews inserts no banners.
     */
    List<News> banners;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news,container,false);

        ButterKnife.bind(this,rootView);

        FloatingActionButton btnMenu = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.VISIBLE);

        // A LinearLayoutManager built with only a context lays rows out vertically.
        RcNews.setLayoutManager(new LinearLayoutManager(h()));

        final FragmentActivity activity = h();
        if(isAdded() && activity != null){
            // Banners load first. loadNews is called only from the banner answer (no banners for
            // a null body); a failed banner call shows an error instead.
            loadBanners();
        }

        return rootView;
    }

    public void loadBanners(){
        app.braretra.models.News req = new News();
        req.action = "banners";
        Call<List<app.braretra.models.News>> client = ApiClient.getInstance().getService().getBanners(req);
        client.enqueue(new Callback<List<app.braretra.models.News>>() {
            @Override
            public void onResponse(Call<List<app.braretra.models.News>> call, Response<List<app.braretra.models.News>> response) {
                if (h() == null) return; // the screen was left
                String result = ""+response.body();
                // Concatenation renders a null body as "null", so this branch runs only for a
                // non-null banner list.
                if(!result.equals("null")){
                    banners = response.body();
                }else{
                    // no banners: the news still load, with none mixed in
                    banners = new ArrayList<>();
                }
                loadNews();
            }

            @Override
            public void onFailure(Call<List<app.braretra.models.News>> call, Throwable t) {
                if (h() == null) return;
                // A failed banner request ends the chain here, with an error toast, the indicator
                // hidden and no news requested.
                Toast.makeText(h(),i().getString(R.string.somethingWentWrong),Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    /**
     * Queues a "get_news" request and, for a non-null answer, builds the mixed list of news and
     * banners, binds it to RcNews and hides the indicator.
     */
    public void loadNews(){
        app.braretra.models.News req = new News();
        req.action = "get_news";
        Call<List<app.braretra.models.News>> client = ApiClient.getInstance().getService().getNews(req);
        client.enqueue(new Callback<List<app.braretra.models.News>>() {
            @Override
            public void onResponse(Call<List<app.braretra.models.News>> call, Response<List<app.braretra.models.News>> response) {
                if (h() == null) return;
                String result = ""+response.body();
                if(!result.equals("null")){
                    newsList = response.body();
                    // Built fresh for each answer, and the click handler reads from this combined
                    // list, so tapping a banner row passes that banner's own fields.
                    final List<app.braretra.models.News> items = new ArrayList<>();

                    // a banner follows the first item and every third one after it, cycling through the banners
                    int j = 0;
                    // Example: 7 news and 2 banners give n0 b0 n1 n2 n3 b1 n4 n5 n6 b0, 10 rows in
                    // all, with b0 reused after the wrap.
                    for (int i=0;i<newsList.size();i++){
                        items.add(newsList.get(i));
                        if (i%3 == 0 && !banners.isEmpty()){
                            items.add(banners.get(j));
                            j++;
                            // Resetting j lets the banners repeat when there are more banner slots
                            // than banners.
                            if (j == banners.size()){
                                j = 0;
                            }
                        }
                    }

                    newsAdapter = new NewsAdapter(items, h(), new MenuClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            Fragment frag = new newsItem();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", String.valueOf(items.get(position).id));
                            // The image key carries the item's file field, which newsItem appends
                            // to its image folder path.
                            bundle.putString("image", String.valueOf(items.get(position).file));
                            bundle.putString("details", String.valueOf(items.get(position).details));
                            bundle.putString("title", String.valueOf(items.get(position).title));
                            frag.g(bundle);

                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_container, frag);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });
                    RcNews.setAdapter(newsAdapter);

                    hideLoading();
                }else{
                    // A null news body only hides the indicator: no adapter is set and no message
                    // is shown.
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<List<app.braretra.models.News>> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(),i().getString(R.string.somethingWentWrong),Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }


    void hideLoading(){
        avi.hide();
    }
}
