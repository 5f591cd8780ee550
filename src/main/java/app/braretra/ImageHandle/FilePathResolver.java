/*
 * Resolves an Android Uri to a filesystem path string, or returns null when it can't. getFilePath
 * uses the three authority checks to decode document Uris from the external storage, downloads and
 * media providers from their document ids. It queries other content Uris directly and returns a
 * file Uri's own path. Every provider lookup goes through getDataColumn, which reads the _data
 * column of the first matching row. encodeToBase64 stands apart and turns a bitmap into PNG Base64
 * text.
 */
package app.braretra.ImageHandle;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

@SuppressLint({"NewApi"})
public class FilePathResolver {
    final int maxSize = 1888;
    final int quality = 100;

    // The document branch is tested before the plain content scheme because document Uris also use
    // the content scheme. Tested later, their ids would reach getDataColumn undecoded.
    public String getFilePath(Context context, Uri uri) {
        // DocumentsContract exists from API 19, so older devices go straight to the scheme checks.
        boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        String selection;
        String[] selectionArgs;
        Uri contentUri;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            String docId;
            String[] split;
            if (isExternalStorageDocument(uri)) {
                docId = DocumentsContract.getDocumentId(uri);
                // A document id like "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg",
                // which gives the external storage directory plus "/DCIM/a.jpg". Ids on any other
                // volume fall through to null.
                split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                docId = DocumentsContract.getDocumentId(uri);
                // Newer devices give ids such as "raw:/storage/..." (the path itself) or "msf:123";
                // only a numeric id is looked up, any other falls through and returns null.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                if (TextUtils.isDigitsOnly(docId)) {
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue()), null, null);
                }
            } else if (isMediaDocument(uri)) {
                docId = DocumentsContract.getDocumentId(uri);
                // An id like "image:42" picks the Images table from "image" and queries the row
                // whose _id is 42.
                split = docId.split(":");
                String type2 = split[0];
                if ("image".equals(type2)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type2)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type2)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // other media types have no table here: nothing to resolve
                    return null;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    // Queries only the _data column and returns its value from the first row. It returns null when
    // the provider gives no cursor or no rows, and getColumnIndexOrThrow throws if the column is
    // absent. The finally block closes the cursor on every exit, including exceptions.
    public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Tells getFilePath which provider issued a document Uri, by its authority.
    public boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    // The quality argument has no effect on PNG output. Base64.DEFAULT inserts line breaks into
    // the result.
    public String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
