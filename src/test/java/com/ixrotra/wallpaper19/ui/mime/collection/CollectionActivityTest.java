/*
 * Tests the collection screen. It inserts RecordEntity rows through the app's RecordDao, opens
 * MainActivity, switches to the Mine tab, clicks its collection button, and builds
 * CollectionActivity from the intent that click started. The grid, the empty text, manage mode
 * with its selection marks and the confirm dialog are then checked against the rows left in the
 * DAO. The content server starts once per class, and HTTP goes through it by proxy properties.
 */
package com.ixrotra.wallpaper19.ui.mime.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.dao.RecordDao;
import com.ixrotra.wallpaper19.entitys.RecordEntity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;
import com.ixrotra.wallpaper19.ui.mime.main.fra.MyMainFragment;

import con.hdsjj.dbfdg.R;
import contentserver.ContentServer;

import java.time.Duration;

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

/** The collection screen as the Mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionActivityTest {

    /**
     * Prefix of every stored url; the details intent must carry it unchanged, for example HOST
     * plus avatar_01.png.
     */
    private static final String HOST = "http://resource.content-host.example/images/";

    private Application app;
    private RecordDao records;

    @BeforeClass
    public static void startContentServer() throws Exception {
        // Set before any test builds an activity, so image loads for the stored urls reach the
        // local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ContentServer.start(0)));
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same DatabaseManager the screens use, so rows inserted here are what the grid lists.
        records = DatabaseManager.getInstance(app).getRecordDao();
    }

    @Test
    public void gridOfRecordsOpensDetails() {
        collect("wallpaper_01.png", "wallpaper");
        collect("avatar_01.png", "avatar");
        Activity activity = openFromMineTab();

        RecyclerView grid = activity.findViewById(R.id.ablum_rec);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.zwtxt).getVisibility());
        // Two rows inserted give two items, and with items present the empty text is gone.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Newest first: the avatar.
        grid.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(HOST + "avatar_01.png", details.getStringExtra("url"));
        assertEquals("avatar", details.getStringExtra("type"));
    }

    @Test
    public void manageSelectSelectAllAndDelete() {
        collect("wallpaper_01.png", "wallpaper");
        collect("wallpaper_02.png", "wallpaper");
        collect("avatar_01.png", "avatar");
        Activity activity = openFromMineTab();
        RecyclerView grid = activity.findViewById(R.id.ablum_rec);
        TextView right = activity.findViewById(R.id.tv_title_right);
        // The label before edit mode. After one tap the same view shows the select-all label,
        // which is why a later tap on it selects everything.
        assertEquals("管理", right.getText().toString());

        right.performClick();
        idle();
        assertEquals("全选", right.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_edit).getVisibility());
        activity.findViewById(R.id.tv_delete).performClick();
        // Delete with nothing selected only shows a toast; no dialog opens and no row is removed.
        assertEquals("请先选择需要移除收藏的图片", ShadowToast.getTextOfLatestToast());

        // Select the middle one and delete it after confirming.
        grid.getChildAt(1).performClick();
        // Idling lets the redraw set the mark's visibility before it is read.
        idle();
        assertEquals(View.VISIBLE, mark(grid, 1).getVisibility());
        assertEquals(View.GONE, mark(grid, 0).getVisibility());
        deleteAndConfirm(activity);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three rows minus the selected second wallpaper leaves two, and countByUrl confirms which
        // row went.
        assertEquals(2, records.getAll().size());
        assertEquals(0, records.countByUrl(HOST + "wallpaper_02.png"));
        // The adapter drops the item too, so positions 0 and 1 now hold the two remaining rows.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Select all, then delete the rest.
        right.performClick();
        idle();
        assertEquals(View.VISIBLE, mark(grid, 0).getVisibility());
        assertEquals(View.VISIBLE, mark(grid, 1).getVisibility());
        deleteAndConfirm(activity);
        assertEquals(0, records.getAll().size());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zwtxt).getVisibility());
        // Deleting every row leaves edit mode, so the label returns to its first text.
        assertEquals("管理", right.getText().toString());
    }

    @Test
    public void noRecordsShowsTheEmptyText() {
        Activity activity = openFromMineTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zwtxt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ablum_rec).getVisibility());
    }

    /**
     * Rows are inserted in call order, and the grid lists newest first, so the last one collected
     * is at position 0.
     */
    private void collect(String image, String type) {
        RecordEntity record = new RecordEntity();
        record.setUrl(HOST + image);
        record.setType(type);
        records.insert(record);
    }

    /** Starts the main screen, switches to the Mine tab and taps its collection button. */
    private Activity openFromMineTab() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyMainFragment) {
                // requireView throws if the fragment has no view; the tab click and idle above
                // create it.
                fragment.requireView().findViewById(R.id.iv_collection).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Only the first started intent is read, and it must name CollectionActivity.
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void deleteAndConfirm(Activity activity) {
        activity.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm dialog must be showing, and its content text is compared exactly before
        // confirming.
        assertEquals("点击确定开始删除", ((TextView) dialog.findViewById(R.id.vtb_tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.vtb_tv_dialog_confirm).performClick();
        idle();
    }

    private static View mark(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, which
        // would make this throw a NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_se);
    }

    /** Runs what is due on the main thread, redraws included. */
    private static void idle() {
        // One second of looper time runs delayed posts as well as queued ones, without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
