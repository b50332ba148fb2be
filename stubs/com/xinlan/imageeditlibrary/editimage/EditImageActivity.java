/*
 * Stand-in for the image editor library's EditImageActivity (com.xinlan.imageeditlibrary): a
 * plain editor that shows the image at the extra file_path and, on save, writes it to the extra
 * extra_output.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import con.hdsjj.dbfdg.R;

public class EditImageActivity extends Activity {

    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    private static final String TAG = "EditImageActivity";

    private String outputPath;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_image);
        String filePath = getIntent().getStringExtra(FILE_PATH);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);
        bitmap = filePath == null ? null : decode(filePath);
        if (bitmap == null) {
            Toast.makeText(this, R.string.edit_image_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageView imageView = findViewById(R.id.edit_image_view);
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.edit_image_back).setOnClickListener(v -> finish());
        // Back and save are this stub's only controls, so save writes the loaded image unchanged;
        // the library's editor also offers tools such as filters, crop, rotate, stickers, text and
        // paint before saving.
        findViewById(R.id.edit_image_save).setOnClickListener(v -> save());
    }

    /**
     * Decodes at the largest halving that still covers the screen.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (sampleSize * 2) >= metrics.heightPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes JPEG, or PNG when the output name ends in .png, and hands the output path back to the
     * caller.
     */
    private void save() {
        File out = new File(outputPath);
        Bitmap.CompressFormat format = outputPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            File dir = out.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't create " + dir);
            }
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(format, 90, stream)) {
                    throw new IOException("Can't encode " + out);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Save failed", e);
            out.delete();
            Toast.makeText(this, R.string.edit_image_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, R.string.edit_image_saved, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT, outputPath));
        finish();
    }
}
