/*
 * Drives the theme flow in Robolectric: it starts the main activity, waits for its first fill
 * through OneMainFragmentTest's helpers and taps the first fragment's tv_zt view. Each screen the
 * app then starts is built from the intent it left with the application. next reads and checks
 * that intent, and open brings a theme card into view, waits for its title and cover, taps it and
 * builds the ThemeShowActivity list. tapFirst checks the intent that the list's first item starts.
 * Each read takes an intent off Robolectric's list of started activities, so every click is paired
 * with one read.
 */
package com.ixrotra.wallpaper19.ui.mime.theme;

import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.startMain;
import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.waitFor;
import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.waitForFill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper19.adapter.AvatarAdapter;
import com.ixrotra.wallpaper19.adapter.WallpaperAdapter;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;

import con.hdsjj.dbfdg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Themes after the first run's fetch: each card shows its cover and opens the theme's items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {

    @Test
    public void themesOpenTheirAvatarsOrWallpapers() throws Exception {
        MainActivity main = startMain();
        waitForFill(main);
        DatabaseManager db = DatabaseManager.getInstance(main);
        // The click starts ThemeActivity without building it; next picks up that start from the
        // application's shadow.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_zt).performClick();
        Activity themes = next(ThemeActivity.class);
        RecyclerView list = themes.findViewById(R.id.recycler);
        // Four theme cards are expected in the list.
        assertEquals(4, list.getAdapter().getItemCount());

        // Position 0 is an avatar theme, so its screen must use AvatarAdapter and show as many
        // rows as the avatar DAO returns for that type.
        RecyclerView avatars = open(list, 0, "插画头像", R.drawable.hd_theme_01);
        assertTrue(avatars.getAdapter() instanceof AvatarAdapter);
        assertEquals(db.getAvatarDao().getAvatarsByType("插画头像").size(), avatars.getAdapter().getItemCount());
        tapFirst(avatars, db.getAvatarDao().getAvatarsByType("插画头像").get(0).getUrl(), "avatar");

        // Position 2 is a wallpaper theme, checked the same way against the wallpaper DAO.
        RecyclerView wallpapers = open(list, 2, "自然风景", R.drawable.hd_theme_03);
        assertTrue(wallpapers.getAdapter() instanceof WallpaperAdapter);
        assertEquals(db.getWallpaperDao().getWallpapersByType("自然风景").size(), wallpapers.getAdapter().getItemCount());
        tapFirst(wallpapers, db.getWallpaperDao().getWallpapersByType("自然风景").get(0).getUrl(), "wallpaper");
    }

    /**
     * Waits for the theme at the position to show its cover, taps it and returns the item list of
     * the screen it opens.
     */
    private static RecyclerView open(RecyclerView list, int position, String name, int cover) throws Exception {
        list.scrollToPosition(position);
        // The holder is null until the scrolled-to row is laid out, so the test waits before
        // reading it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder theme = list.findViewHolderForAdapterPosition(position);
        assertEquals(name, ((TextView) theme.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The reference colour is the cover resource's top-left pixel. The card counts as showing
        // its cover once the image view's centre pixel equals it, which allows the image to arrive
        // after the row is bound.
        int colour = BitmapFactory.decodeResource(list.getResources(), cover).getPixel(0, 0);
        View image = theme.itemView.findViewById(R.id.iv_image);
        waitFor(() -> centrePixel(image) == colour);
        theme.itemView.performClick();
        RecyclerView items = next(ThemeShowActivity.class).findViewById(R.id.recycler);
        // tapFirst reads position 0 directly and would get a null holder if the list had not laid
        // out its first row yet.
        waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
        return items;
    }

    private static int centrePixel(View view) {
        // createBitmap throws on a zero width or height, so the view must already be measured.
        // Under native graphics mode, draw renders real pixels into the ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 300 by 200 view, this reads the pixel at (150, 100).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void tapFirst(RecyclerView items, String url, String type) {
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The item click starts WallpaperDetailsActivity without building it; only its intent and
        // extras are checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    /** Builds the activity the app started last, which must be of the given class. */
    private static Activity next(Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views exist when the
        // caller looks up R.id.recycler.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
