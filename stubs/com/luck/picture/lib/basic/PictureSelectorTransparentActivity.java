/*
 * Stand-in for PictureSelector's own picker screen (com.luck.picture.lib.basic): a small activity
 * with no content that starts the system's picker (ACTION_GET_CONTENT), copies the picked content
 * to files in the app's cache folder and hands them to the pending listener as LocalMedia.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorTransparentActivity extends Activity {

    static final String EXTRA_CHOOSE_MODE = "com.luck.picture.lib.choose_mode";
    static final String EXTRA_MAX_SELECT_NUM = "com.luck.picture.lib.max_select_num";
    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 188;

    /**
     * The listener of the pick in progress; a listener can't travel in an Intent.
     */
    static OnResultCallbackListener<LocalMedia> pendingListener;

    private int maxSelectNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType(SelectMimeType.toMimeFilter(getIntent().getIntExtra(EXTRA_CHOOSE_MODE, SelectMimeType.ofImage())));
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        OnResultCallbackListener<LocalMedia> listener = pendingListener;
        pendingListener = null;
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            for (Uri uri : pickedUris(data)) {
                // The system picker cannot cap how many items the user chooses, so any beyond
                // maxSelectNum are dropped here; PictureSelector's own gallery instead stops the
                // user at the limit while choosing.
                if (result.size() == maxSelectNum) {
                    break;
                }
                LocalMedia media = copyToCache(uri, result.size());
                if (media != null) {
                    result.add(media);
                }
            }
        }
        finish();
        if (listener != null) {
            if (result.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        }
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * Returns null when the content can't be read.
     */
    private LocalMedia copyToCache(Uri uri, int index) {
        String mimeType = getContentResolver().getType(uri);
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(getCacheDir(), "picture_selector");
        File file = new File(dir, System.currentTimeMillis() + "_" + index + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Can't copy " + uri, e);
            file.delete();
            return null;
        }
        // Unlike PictureSelector, whose realPath names the media file in shared storage, this stub
        // sets realPath to its private copy in the cache folder and path to the picker's content
        // URI.
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }
}
