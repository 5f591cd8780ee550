/*
 * Shows one offer. It reads id, title, details and image strings from the Bundle returned by g(),
 * each with a "" default. It puts details and title into the two text views and loads the image
 * from "files/offers/" plus the image name through AppHelper. Unlike the home and news screens, it
 * leaves the activity's menu button as it is.
 */
package app.braretra.Fragments;

import android.os.Bundle;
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

public class offers extends Fragment {
    View rootView;
    @BindView(R.id.tv_header_offer)
    Font title;
    @BindView(R.id.image_offer)
    ImageView offerImage;
    @BindView(R.id.tv_details_offer)
    Font details;
    String offerId, offerTitle, offerDetails, imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offers,container,false);
        ButterKnife.bind(this,rootView);

        offerId = g().getString("id","");
        offerTitle = g().getString("title","");
        offerDetails = g().getString("details","");
        imagePath = g().getString("image","");

        details.setText(offerDetails);
        title.setText(offerTitle);
        AppHelper.loadImage(offerImage,"files/offers/"+imagePath);
        return rootView;
    }
}
