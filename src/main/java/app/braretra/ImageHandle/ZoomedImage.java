/*
 * Shows one image full-screen in a zoomable view. It reads the image address from the launching
 * intent's "image" extra and has the shared ImageLoader fetch it in the background. On completion
 * it passes the bitmap to the subsampling view and hides the progress bar, so the spinner stays
 * visible until the callback runs.
 */
package app.braretra.ImageHandle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.braretra.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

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

        // Caching in memory and on disk lets a reopened image come back without fetching it again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // This relies on the ImageLoader singleton already having been initialised, as
        // MyFCMService and NotificationFragment do with init. The bitmap arrives asynchronously in
        // the callback below.
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("image"), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap is kept in a field so it outlives the callback.
                bitmap=loadedImage;
                imageView.setImage(ImageSource.bitmap(loadedImage));
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
