package app.braretra.ImageHandle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.braretra.R;

import com.b.a.b.a.g;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Full-screen zoomable view of the image whose URI arrives in the "image" intent extra.
 */
public class ZoomedImage extends Activity {
    ProgressBar progressBar;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zommed_image);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        final SubsamplingScaleImageView imageView =
                (SubsamplingScaleImageView)findViewById(R.id.imageView);

        com.b.a.b.c_2 options = new com.b.a.b.c_2.a_2()
                .b(true).c(true)
                .a();
        e_2 config = new e_2.a_2(
                getApplicationContext()).a(3)
                .a()
                .a(new com.b.a.a.a.b.c_2())
                .a(g.LIFO)
                .b();
        // The progress bar stays visible until the loaded bitmap has been handed to the zoom view.
        // Only this completion callback hides it, so a load that never completes leaves the
        // spinner showing.
        d_2.a().a(getIntent().getStringExtra("image"), options, new com.b.a.b.f.c_2() {
            @Override
            public void a(String imageUri, View view, Bitmap loadedImage) {
                bitmap=loadedImage;
                imageView.setImage(ImageSource.bitmap(loadedImage));
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
