/*
 * Carries what ImageCompressor.compress produces: the resized, rotated bitmap and the stream
 * holding its encoded bytes. Each stays null until set.
 */
package app.braretra.ImageHandle;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageResult {
    private Bitmap bitmap = null;
    private ByteArrayOutputStream stream = null;
    public Bitmap getBitmap() {
        return this.bitmap;
    }
    public void setBitmap(Bitmap image) {
        this.bitmap = image;
    }
    public void setStream(ByteArrayOutputStream stream2) {
        this.stream = stream2;
    }
}
