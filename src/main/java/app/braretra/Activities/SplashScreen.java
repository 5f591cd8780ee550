/*
 * Shows a splash screen with an animated background and a text view that fades in, then opens
 * MainActivity when the fade ends. onCreate binds the views, loads the fade animation, registers
 * this activity as its listener and attaches it to the text. The end callback is the only way
 * forward. When the splash was started with the iamNotification extra, that callback passes the
 * message, title and image extras on. Tapping the bottom layout opens a web page in a viewing app.
 */
package app.braretra.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class SplashScreen extends AppCompatActivity implements Animation.AnimationListener {
    Animation fadeAnimation ;
    @BindView(R.id.tv_splash) Font tvAnimation;
    @BindView(R.id.bottomLayout) LinearLayout grandLink;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Binding has to come first, because tvAnimation and grandLink stay null until it runs.
        ButterKnife.bind(this);
        AppHelper.applyStatusBarColor(this);

        // init fade animation
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_splash);

        ImageView imageView = (ImageView) findViewById(R.id.bg);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);

        // GlideDrawableImageViewTarget starts the drawable's animation when the loaded resource is
        // animated.
        Glide.with(this).load(R.raw.bg).into(imageViewTarget);
        // The listener is set before the animation is attached, so the end event reaches
        // onAnimationEnd.
        fadeAnimation.setAnimationListener(this);

        tvAnimation.setAnimation(fadeAnimation);

        grandLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
                startActivity(i);
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try{
            Intent i = new Intent(this,MainActivity.class);
            try {
                // A missing extra reads as false, so a normal launch opens MainActivity with no
                // extras. A launch with iamNotification set to true and a title passes that title
                // on.
                Boolean iamNotification = getIntent().getBooleanExtra("iamNotification", false);
                if (iamNotification) {
                    i = new Intent(this, MainActivity.class);
                    i.putExtra("iamNotification",true);
                    i.putExtra("message", getIntent().getStringExtra("message"));
                    i.putExtra("title", getIntent().getStringExtra("title"));
                    i.putExtra("image", getIntent().getStringExtra("image"));
                    i.putExtra("iamNotification",true);
                }
            } catch (Exception e) {
               e.getStackTrace();
            }
            startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
