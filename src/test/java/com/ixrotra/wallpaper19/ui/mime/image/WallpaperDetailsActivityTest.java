/*
 * Tests WallpaperDetailsActivity, opened with url and type extras as the home page gives them. It
 * runs against a ContentServer started once per class and reached through the HTTP proxy
 * properties. open builds the screen and uses waitFor to wait until the latest dialog is gone;
 * waitFor sleeps in real time and idles the main looper because the fetch runs off it. assertIcon
 * compares the collection icon's bitmap with a mipmap, which is how the collected and uncollected
 * states are told apart.
 */
package com.ixrotra.wallpaper19.ui.mime.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.entitys.RecordEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;
import com.viterbi.common.utils.VtbFileUtil;

import con.hdsjj.dbfdg.R;
import contentserver.ContentServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The details screen as the home page opens it: collect, uncollect, download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDetailsActivityTest {

    /**
     * The tests decode stubs/contentserver/files/images/wallpaper_01.png as the served copy of
     * this url when comparing pixels and sizes.
     */
    private static final String URL = "http://resource.content-host.example/images/wallpaper_01.png";

    private Application app;

    @BeforeClass
    public static void startContentServer() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ContentServer.start(0)));
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void collectThenUncollect() {
        Activity activity = open(URL, "wallpaper");
        ImageView image = activity.findViewById(R.id.iv_details);
        // The image is set asynchronously, and its bitmap can only be read once a drawable is
        // present.
        waitFor(() -> image.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap served = BitmapFactory.decodeFile("stubs/contentserver/files/images/wallpaper_01.png");
        // One pixel of each bitmap is compared, together with the scale type wallpapers get.
        assertEquals(served.getPixel(0, 0), shown.getPixel(0, 0));
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        // aa_ic73 is expected before collecting and aa_ic74 after, as the clicks below assert.
        assertIcon(activity, R.mipmap.aa_ic73);

        activity.findViewById(R.id.iv_collection).performClick();
        // The click writes through the DAO straight away, and the row read back by url carries the
        // type extra.
        RecordEntity record = DatabaseManager.getInstance(app).getRecordDao().getByUrl(URL);
        assertEquals("wallpaper", record.getType());
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertIcon(activity, R.mipmap.aa_ic74);

        // Reopened, the icon shows the stored state; a tap there removes the record.
        activity = open(URL, "wallpaper");
        assertIcon(activity, R.mipmap.aa_ic74);
        activity.findViewById(R.id.iv_collection).performClick();
        assertNull(DatabaseManager.getInstance(app).getRecordDao().getByUrl(URL));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertIcon(activity, R.mipmap.aa_ic73);
        // A fresh open must show the uncollected icon, so the removal persisted.
        assertIcon(open(URL, "wallpaper"), R.mipmap.aa_ic73);
    }

    @Test
    public void downloadSavesTheImageOnce() {
        // Granted before open so that the download tap can write.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = open(URL, "wallpaper");

        activity.findViewById(R.id.iv_download).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // A second tap shows the same toast but must not add a file or an insert.
        activity.findViewById(R.id.iv_download).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());

        File[] saved = new File(VtbFileUtil.getBaseFilePath(app, "dearxy")).listFiles();
        // Exactly one file and one insert show that the second tap did not save again.
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap served = BitmapFactory.decodeFile("stubs/contentserver/files/images/wallpaper_01.png");
        assertEquals(served.getWidth(), image.getWidth());
        assertEquals(served.getHeight(), image.getHeight());
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aFailedFetchIsReported() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // missing.png is not served, so the fetch fails and the toast must mention the 404 status.
        Activity activity = open("http://resource.content-host.example/images/missing.png", "avatar");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        // Avatars keep their own scale type; only wallpapers are cropped to fill.
        assertNotEquals(ImageView.ScaleType.CENTER_CROP, activity.<ImageView>findViewById(R.id.iv_details).getScaleType());

        activity.findViewById(R.id.iv_download).performClick();
        // With no image fetched, download only shows a toast and inserts nothing.
        assertEquals("图片下载失败,请重新打开", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void theStaticStartGivesTheExtrasTheScreenReads() {
        WallpaperEntity wallpaper = new WallpaperEntity();
        wallpaper.setUrl(URL);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the url is set on the entity; whatever start puts into the intent must still lead
        // the screen to CENTER_CROP.
        WallpaperDetailsActivity.start(caller, wallpaper);
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, started).setup().get();
        assertEquals(ImageView.ScaleType.CENTER_CROP, activity.<ImageView>findViewById(R.id.iv_details).getScaleType());
    }

    /** Opens the screen with the extras the home page gives and waits for its fetch to end. */
    private Activity open(String url, String type) {
        Intent intent = new Intent(app, WallpaperDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        Activity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        // The latest dialog must be closed before the test goes on; open treats that as the end of
        // the fetch, whether it succeeded or failed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of 50 ms, so about 10 s of real time pass before the final assertion
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being ignored.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void assertIcon(Activity activity, int mipmapId) {
        ImageView icon = activity.findViewById(R.id.iv_collection);
        Bitmap expected = ((BitmapDrawable) app.getDrawable(mipmapId)).getBitmap();
        Bitmap actual = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertNotNull(actual);
        // sameAs compares size, config and every pixel, so the icon must render exactly as the
        // mipmap does.
        assertTrue(expected.sameAs(actual));
    }
}
