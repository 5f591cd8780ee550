package app.braretra.Notifications;

import android.os.Bundle;
import android.support.v4.b.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import com.b.a.b.a.d_2;
import com.b.a.b.e_2;

/**
 * Shows a notification's message text and loads its image from the notifications folder, using the
 * "image" and "message" arguments.
 */
public class NotificationFragment extends m {
    View rootView;
    ImageView imageView;
    Font bodyText;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notification_view, container, false);
        // Missing arguments default to "", in which case the image URL ends at the folder path.
        String image = g().getString("image", "");
        String message = g().getString("message", "");
        String title = g().getString("title", "");
        // Must run after rootView is inflated and before bodyText or imageView are used.
        initViews();
        bodyText.setText(message);
        com.b.a.b.c_2 options = new com.b.a.b.c_2.a_2()
                .a(d_2.EXACTLY)
                .a(new com.b.a.b.c.b_2(300))
                .a();
        e_2 config = new e_2.a_2(h())
                .a(options)
                .b();
        com.b.a.b.d_2.a().a(config);
        String imageUrl = "";
        try {
            imageUrl = "http://media.example/app/webroot/files/notifications/" + image;
        } catch (Exception e) {
            e.getStackTrace();
        }
        com.b.a.b.d_2 imageLoader = com.b.a.b.d_2.a();
        com.b.a.b.c_2 options2 = new com.b.a.b.c_2.a_2()
                .a(true)
                .a();


        // This request uses options2, not the options object built into config above.
        imageLoader.a(imageUrl, imageView, options2);
        return rootView;
    }

    public void initViews() {
        imageView = (ImageView) rootView.findViewById(R.id.image_notification_view);
        bodyText = (Font) rootView.findViewById(R.id.tv_Notificaion_body);
    }
}
