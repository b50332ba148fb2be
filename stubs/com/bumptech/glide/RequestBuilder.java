/*
 * Stand-in for Glide's RequestBuilder (com.bumptech.glide).
 * Loads a file path, an http(s) URL (through java.net, so the JVM proxy settings
 * http.proxyHost / http.proxyPort apply) or an android.resource / content URI (through the
 * ContentResolver) on a background thread, decodes it with BitmapFactory
 * and shows it in the ImageView on the main thread.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class RequestBuilder {

    private static final String TAG = "Glide";
    private static final String DISK_CACHE_DIR = "image_manager_disk_cache";

    /**
     * Waiting loads run highest priority first, then in the order they were asked for.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "glide-source");
                thread.setDaemon(true);
                return thread;
            });
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The latest request of each view, touched only on the main thread. A result is shown only if
     * its request is still the latest of the view, so a recycled list row never shows an older
     * image.
     */
    private static final Map<ImageView, RequestBuilder> TARGETS = new WeakHashMap<>();

    private final Context context;
    private final String model;
    private Priority priority = Priority.NORMAL;
    private int placeholderId;
    private int errorId;
    private DiskCacheStrategy diskCacheStrategy;
    private boolean centerCrop;
    private DecodeFormat format;
    private BitmapTransformation transformation;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * The resource shown while the image loads.
     */
    public RequestBuilder placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    /**
     * The resource shown when the image can't be loaded.
     */
    public RequestBuilder error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /**
     * The image fills the view, cut at the sides that overflow.
     */
    public RequestBuilder centerCrop() {
        this.centerCrop = true;
        return this;
    }

    /**
     * The pixel format the image is decoded into.
     */
    public RequestBuilder format(DecodeFormat format) {
        this.format = format;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        if (options.getTransformation() != null) {
            this.transformation = options.getTransformation();
        }
        return this;
    }

    /**
     * Shows the placeholder at once and the image (or the error resource) when the load ends.
     * Must be called on the main thread.
     */
    public void into(ImageView view) {
        TARGETS.put(view, this);
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (model == null || model.trim().isEmpty()) {
            deliver(view, null);
            return;
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        final int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        final int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        final File cacheDir = new File(context.getApplicationContext().getCacheDir(), DISK_CACHE_DIR);
        EXECUTOR.execute(new LoadTask(priority, SEQUENCE.getAndIncrement()) {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = load(cacheDir, width, height);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "Load failed for " + model, e);
                }
                final Bitmap result = bitmap;
                MAIN.post(() -> deliver(view, result));
            }
        });
    }

    private void deliver(ImageView view, Bitmap bitmap) {
        if (TARGETS.get(view) != this) {
            return;
        }
        TARGETS.remove(view);
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (bitmap == null) {
            if (errorId != 0) {
                view.setImageResource(errorId);
            }
            return;
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageBitmap(bitmap);
    }

    /**
     * Runs on a loader thread.
     */
    private Bitmap load(File cacheDir, int width, int height) throws IOException {
        if (model.startsWith("http://") || model.startsWith("https://")) {
            if (diskCacheStrategy != null && diskCacheStrategy.isCacheSource()) {
                File cached = new File(cacheDir, cacheKey(model));
                if (!cached.isFile()) {
                    writeAtomically(cached, fetch(model));
                }
                return decodeFile(cached.getPath(), width, height);
            }
            return decodeBytes(fetch(model), width, height);
        }
        if (model.startsWith("android.resource://") || model.startsWith("content://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(model))) {
                if (in == null) {
                    throw new IOException("No stream for " + model);
                }
                return decodeBytes(readAll(in), width, height);
            }
        }
        String path = model.startsWith("file://") ? Uri.parse(model).getPath() : model;
        if (!new File(path).isFile()) {
            throw new IOException("No such file: " + path);
        }
        return decodeFile(path, width, height);
    }

    private Bitmap decodeBytes(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        prepare(options, width, height);
        return transform(BitmapFactory.decodeByteArray(data, 0, data.length, options));
    }

    private Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        prepare(options, width, height);
        return transform(BitmapFactory.decodeFile(path, options));
    }

    /**
     * Turns a bounds-only pass into a real decode, halving the size while both sides stay at least
     * as large as the view.
     */
    private void prepare(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        if (format != null) {
            options.inPreferredConfig = format.getConfig();
        }
    }

    private Bitmap transform(Bitmap bitmap) {
        if (bitmap == null || transformation == null) {
            return bitmap;
        }
        return transformation.transform(bitmap);
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void writeAtomically(File file, byte[] data) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        File tmp = File.createTempFile(file.getName(), ".tmp", dir);
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Can't write " + file);
        }
    }

    private static String cacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private abstract static class LoadTask implements Runnable, Comparable<LoadTask> {
        private final Priority priority;
        private final long sequence;

        LoadTask(Priority priority, long sequence) {
            this.priority = priority;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(LoadTask other) {
            int byPriority = priority.compareTo(other.priority);
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
