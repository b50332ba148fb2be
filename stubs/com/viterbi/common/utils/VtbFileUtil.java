// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the app's base folders, and images put in the gallery.
 */
public class VtbFileUtil {

    /**
     * The folder of this name under the app's external files (its internal files when there is
     * no external storage), made if missing.
     */
    public static String getBaseFilePath(Context context, String folderName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG named fileName in the base folder folderName and, when
     * insertGallery is set, adds it to the gallery (Pictures/folderName). Returns the written
     * file's path, or null when it could not be saved.
     */
    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folderName, String fileName, boolean insertGallery) {
        File file = new File(getBaseFilePath(context, folderName), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            VtbLogUtil.e("VtbFileUtil", e.getMessage());
            return null;
        }
        if (insertGallery && !insertImageToGallery(context, file, folderName)) {
            return null;
        }
        return file.getAbsolutePath();
    }

    private static boolean insertImageToGallery(Context context, File file, String folderName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
        } else {
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        }
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException | SecurityException e) {
            VtbLogUtil.e("VtbFileUtil", e.getMessage());
            return false;
        }
    }
}
