/*
 * Displays one notification's body text and picture. onCreateView inflates the layout and reads
 * the "image", "message" and "title" strings from g(), defaulting to empty. It binds the views
 * through initViews, sets the message text, and has the shared ImageLoader load the image name
 * appended to a fixed notifications URL into the image view.
 */
package app.braretra.Notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class NotificationFragment extends Fragment {
    View rootView;
    ImageView imageView;
    Font bodyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notification_view, container, false);
        // An empty image name leaves only the folder URL to load.
        String image = g().getString("image", "");
        String message = g().getString("message", "");
        String title = g().getString("title", "");
        initViews();
        bodyText.setText(message);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(h())
                .defaultDisplayImageOptions(options)
                .build();
        // Initialises the shared ImageLoader with default options that scale images exactly and
        // fade them in over 300 ms.
        ImageLoader.getInstance().init(config);
        String imageUrl = "";
        try {
            imageUrl = "http://media.example/app/webroot/files/notifications/" + image;
        } catch (Exception e) {
            e.getStackTrace();
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options2 = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .build();


        // Because options2 is passed explicitly, this call uses it instead of the configured
        // defaults and clears the view before loading.
        imageLoader.displayImage(imageUrl, imageView, options2);
        return rootView;
    }

    /**
     * Must run after rootView is inflated, since both lookups search it.
     */
    public void initViews() {
        imageView = (ImageView) rootView.findViewById(R.id.image_notification_view);
        bodyText = (Font) rootView.findViewById(R.id.tv_Notificaion_body);
    }
}
