/*
 * Shows one news entry. It reads id, image, title and details strings from the Bundle returned by
 * g(), each defaulting to "". It puts title and details into the two text views and loads the
 * image from "files/Blog/" plus the image name through AppHelper. It also makes the activity's
 * menu button visible.
 */
package app.braretra.Fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class newsItem extends Fragment {
    View rootView;
    String itemId, imagePath, newsTitle, newsDetails;
    @BindView(R.id.tv_header_news_item_frag)
    Font header;
    @BindView(R.id.tv_details_news_item_frag)
    Font details;
    @BindView(R.id.image_news_item_frag)
    ImageView newsImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_item,container,false);
        ButterKnife.bind(this,rootView);

        FloatingActionButton btnMenu = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.VISIBLE);

        itemId = g().getString("id","");
        imagePath = g().getString("image","");
        newsTitle = g().getString("title","");
        newsDetails = g().getString("details","");

        header.setText(newsTitle);
        details.setText(newsDetails);

        // An empty image name leaves the bare folder path "files/Blog/" as the path passed to
        // AppHelper.loadImage.
        AppHelper.loadImage(newsImage,"files/Blog/"+imagePath);

        return rootView;
    }
}
