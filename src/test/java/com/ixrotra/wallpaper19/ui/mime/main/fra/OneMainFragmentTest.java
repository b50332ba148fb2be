/*
 * Checks the home tab's first-run fetch against a local ContentServer and holds helpers that the
 * other tab tests import. startMain starts the server, points the HTTP proxy properties at its
 * port and builds MainActivity, whose home fragment begins the fetch. waitFor pumps the main
 * looper in 50 ms steps while background requests run, and waitForFill uses it until both DAO
 * tables have rows. The tests check the stored counts, the avatar grid, the details intents that
 * taps start, and that a reply for an unknown id shows its message as a toast.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainPresenterImpl;

import con.hdsjj.dbfdg.R;

import contentserver.ContentServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab on a first run: the two-step fetch from the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OneMainFragmentTest {

    private MainActivity activity;
    private OneMainFragment home;

    @Before
    public void setUp() throws Exception {
        activity = startMain();
        // The home fragment is the first fragment in the manager.
        home = (OneMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void emptyDatabaseIsFilledAndItemsOpenDetails() {
        DatabaseManager db = DatabaseManager.getInstance(activity);
        RecyclerView grid = home.getView().findViewById(R.id.recycler);
        // Waits until the grid has items and wallpaper rows are stored. The avatar count is
        // checked after the wait.
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && db.getWallpaperDao().count() > 0);

        // Both lists of the stand-in are stored; the grid shows the avatars.
        assertEquals(12L, db.getWallpaperDao().count());
        assertEquals(12L, db.getAvatarDao().count());
        assertEquals(12, grid.getAdapter().getItemCount());

        // The top image opens details for the wallpaper that getOne returns from the database.
        home.getView().findViewById(R.id.iv_sy_img).performClick();
        assertDetails(db.getWallpaperDao().getOne().getUrl(), "wallpaper");

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 of the grid must match the first avatar of getList(50).
        assertDetails(db.getAvatarDao().getList(50).get(0).getUrl(), "avatar");
    }

    @Test
    public void anotherCodeShowsItsMsg() {
        // Calls the presenter directly with an id the server does not know, apart from the
        // fragment's own fetch.
        new MainPresenterImpl(home).queryJson("http://resource.content-host.example/data/getOssUrlByDataId?dataId=UNKNOWN");
        waitFor(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertDetails(String url, String type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The URL must lie under the server's images path for the given type. The assertion
        // message is the URL itself.
        assertTrue(url, url.startsWith("http://resource.content-host.example/images/" + type + "_"));
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    /** Starts the content server stand-in, points the app at it and starts the main screen. */
    public static MainActivity startMain() throws IOException {
        // The proxy port below is the port that start(0) returns.
        int port = ContentServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits until the home tab's fetch has stored both lists. */
    public static void waitForFill(MainActivity activity) {
        DatabaseManager db = DatabaseManager.getInstance(activity);
        waitFor(() -> db.getWallpaperDao().count() > 0 && db.getAvatarDao().count() > 0);
    }

    /** Runs the main looper while the requests go on in the background, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the callbacks posted to the main looper. The sleep below gives the
            // background threads real time, which idling does not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails after ten seconds of wall time. The condition is tested before this check, so
            // a late success still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being lost.
                throw new AssertionError(e);
            }
        }
    }
}
