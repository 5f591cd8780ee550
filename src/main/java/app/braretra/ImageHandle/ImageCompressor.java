/*
 * Shrinks an image by decoding the file twice. The first pass reads only the bounds, which set the
 * target size and the sample factor from calculateInSampleSize; the second reads the sampled
 * pixels. compress draws those pixels scaled onto a new RGB_565 bitmap of exactly the target size.
 * It then rotates that bitmap per its EXIF tag, encodes it into a byte stream whose format is
 * picked from letters of the extension, and returns the bitmap and stream together in an
 * ImageResult.
 */
package app.braretra.ImageHandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Downscales an image file to fit 1280x1280, applies its EXIF rotation and re-encodes it at
 * quality 80. Returns null when the image can't be decoded.
 */
public class ImageCompressor {

    public ImageCompressor(Context context) {

    }

    public ImageResult compress(String imgPath, String Extension) {
        int height = 1280;
        int width = 1280;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap.
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imgPath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float ratio = ((float) actualWidth) / ((float) actualHeight);
        // For example, a 4000x3000 image has a ratio of 1.33, so its height becomes 3000*1280/4000
        // = 960 and the target is 1280x960. A 3000x4000 image gives 960x1280, and an image already
        // inside the box keeps its size.
        if (actualHeight > ((float) height) || actualWidth > ((float) width)) {
            if (ratio < 1.0f) {
                actualWidth = (int) (((float) actualWidth) * (((float) height) / ((float) actualHeight)));
                actualHeight = height;
            } else if (ratio > 1.0f) {
                actualHeight = (int) (((float) actualHeight) * (((float) width) / ((float) actualWidth)));
                actualWidth = width;
            } else {
                actualHeight = height;
                actualWidth = width;
            }
        }
        // Sampling decodes a smaller bitmap, so the full-size pixels never have to fit in memory;
        // the exact size comes from the canvas scaling below.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            scaledBitmap = BitmapFactory.decodeFile(imgPath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // A failed or out-of-memory decode leaves no bitmap to draw, so there is no image to give.
        if (scaledBitmap == null) {
            return null;
        }
        Bitmap backgroundImage = null;
        try {
            // RGB_565 has no alpha channel, so transparent areas turn opaque, even in PNG output.
            backgroundImage = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception2) {
            exception2.printStackTrace();
        }
        // After the full decode, outWidth and outHeight hold the sampled bitmap's size, so these
        // ratios stretch it to exactly actualWidth by actualHeight. In the 4000x3000 case, about
        // 1333x1000 becomes 1280x960.
        float ratioX = ((float) actualWidth) / options.outWidth;
        float ratioY = ((float) actualHeight) / options.outHeight;
        float middleX = ((float) actualWidth) / 2.0f;
        float middleY = ((float) actualHeight) / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(backgroundImage);
        canvas.setMatrix(scaleMatrix);
        // The offsets centre the bitmap under the pivot, so after scaling it covers the whole
        // canvas. FILTER_BITMAP_FLAG smooths the scaling.
        canvas.drawBitmap(scaledBitmap, middleX - ((float) (scaledBitmap.getWidth() / 2)), middleY - ((float) (scaledBitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (scaledBitmap != null) {
            // Recycling frees the decoded pixels once they are drawn; scaledBitmap must not be
            // used after this.
            scaledBitmap.recycle();
        }
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // EXIF orientations ROTATE_90, ROTATE_180 and ROTATE_270 get those rotations. Any other value
            // leaves the matrix as identity. If the EXIF data cannot be read, the image stays
            // unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
            // A 90 or 270 degree rotation swaps the width and height of the new bitmap.
            backgroundImage = Bitmap.createBitmap(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), matrix, true);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // An "n" in the second-to-last place (png) gives PNG. Otherwise a "p" in the last
            // place (webp) gives WEBP, and anything else (jpg, jpeg) gives JPEG, all at quality
            // 80. An extension shorter than two characters throws inside the try and leaves the
            // stream empty.
            if (Extension.charAt(Extension.length() - 2) == 'n' || Extension.charAt(Extension.length() - 2) == 'N') {
                backgroundImage.compress(Bitmap.CompressFormat.PNG, 80, output);
            } else if (Extension.charAt(Extension.length() - 1) == 'p' || Extension.charAt(Extension.length() - 1) == 'P') {
                backgroundImage.compress(Bitmap.CompressFormat.WEBP, 80, output);
            } else {
                backgroundImage.compress(Bitmap.CompressFormat.JPEG, 80, output);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ImageResult result = new ImageResult();
        result.setStream(output);
        result.setBitmap(backgroundImage);
        return result;
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count is at most twice the requested area. For 4000x3000 into 1280x960, both ratios
     * are round(3.125) = 3, and 12,000,000 / 9 = 1,333,333 is under 2,457,600, so it returns 3. An
     * image already within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        float totalPixels = (float) (width * height);
        float totalReqPixelsCap = (float) ((reqWidth * reqHeight) * 2);
        while (totalPixels / ((float) (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
