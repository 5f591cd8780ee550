/*
 * Shows a list of social items fetched from the server in a RecyclerView. onCreateView binds the
 * views, shows the menu button, sets the title and starts the request; the callback attaches a
 * SocialAdapter on a non-null body or shows a no-result toast. Every reply path hides the loading
 * indicator, including failures.
 */
package app.braretra.Fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.R;
import app.braretra.adapters.SocialAdapter;
import app.braretra.models.SocialItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class social extends Fragment {
    private SocialAdapter adapter;
    @BindView(R.id.rcv_social)
    RecyclerView RcSocial;
    @BindView(R.id.avi_social)
    AVLoadingIndicatorView aviSocial;

    private List<SocialItem> items;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_social, container, false);
        ButterKnife.bind(this, rootView);
        FloatingActionButton btnMenu = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.VISIBLE);
        TextView title = (TextView) h().findViewById(R.id.fragment_name);
        title.setText(i().getString(R.string.frag_social));
        FragmentActivity context = h();
        // The list is requested only while the fragment is attached, so the callback can build its
        // adapter.
        if (isAdded() && context != null) {
            loadSocialList();
        }
        return rootView;
    }

    private void loadSocialList() {
        // The layout manager is set before the request, so the adapter can be attached as soon as
        // the reply arrives.
        RcSocial.setLayoutManager(new LinearLayoutManager(h()));
        SocialItem socialItem = new SocialItem();
        // The request carries only the action name "social".
        socialItem.action = "social";
        app.braretra.api.ApiClient.getInstance().getService().getSocial(socialItem).enqueue(new Callback<List<SocialItem>>() {
            @Override
            public void onResponse(Call<List<SocialItem>> call, Response<List<SocialItem>> response) {
                if (h() == null) return; // the screen was left
                // A null body concatenates to "null", which sends control to the no-result branch.
                String data = "" + response.body();
                if (!data.equals("null")) {
                    items = response.body();
                    adapter = new SocialAdapter(items, h());
                    RcSocial.setHasFixedSize(true);
                    RcSocial.setAdapter(adapter);
                    // The indicator is hidden in both branches, so it stops whether or not any
                    // items arrived.
                    hideLoading();
                }else{
                    hideLoading();
                    Toast.makeText(h(), i().getString(R.string.NoResult), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<SocialItem>> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong)
                        , Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    void hideLoading() {
        aviSocial.hide();
    }

}
