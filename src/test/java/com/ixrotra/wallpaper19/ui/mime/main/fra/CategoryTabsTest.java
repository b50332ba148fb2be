/*
 * Checks the avatar and wallpaper category tabs once startMain's first-run fetch has filled the
 * database. Each test passes checkTabs the tab button, the expected titles from ThemeConfig, the
 * type extra expected in the details intent, and a function that reads a title's stored URLs from
 * its DAO. For each tab, checkTabs checks the custom label and selects the tab. It then uses grid
 * to find the child fragment whose "type" argument equals the title and waits until that
 * RecyclerView holds exactly the stored items. Finally it taps the first item and checks the
 * WallpaperDetailsActivity intent.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.startMain;
import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.waitFor;
import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.waitForFill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.entitys.AvatarEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;

import con.hdsjj.dbfdg.R;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Avatar (tab 2) and wallpaper (tab 3) categories after the first run's fetch. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

    @Test
    public void avatarTabsShowTheirType() throws Exception {
        MainActivity activity = startMain();
        DatabaseManager db = DatabaseManager.getInstance(activity);
        checkTabs(activity, R.id.rb_two, ThemeConfig.getTabTitles(), "avatar",
                type -> urls(db.getAvatarDao().getAvatarsByType(type), AvatarEntity::getUrl));
    }

    @Test
    public void wallpaperTabsShowTheirType() throws Exception {
        MainActivity activity = startMain();
        DatabaseManager db = DatabaseManager.getInstance(activity);
        checkTabs(activity, R.id.rb_three, ThemeConfig.getTitles(), "wallpaper",
                type -> urls(db.getWallpaperDao().getWallpapersByType(type), WallpaperEntity::getUrl));
    }

    /** Each tab is labelled with its title; its grid holds that type's items; a tap opens details. */
    private static void checkTabs(MainActivity activity, int button, List<String> titles, String kind,
                                  Function<String, List<String>> stored) {
        // The grids read from the database, so every grid would stay empty without the fill.
        waitForFill(activity);
        activity.findViewById(button).performClick();
        // Fragments appear in pager order: index 1 is the page for the second button and index 2
        // the page for the third. Any button other than rb_two is treated as the third page.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(button == R.id.rb_two ? 1 : 2);
        TabLayout tabs = page.getView().findViewById(R.id.tab_layout);
        assertEquals(titles.size(), tabs.getTabCount());
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            // Each tab carries a custom view, and the title text sits in its R.id.tv child rather
            // than in the tab's own text.
            assertEquals(title, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv)).getText().toString());
            tabs.getTabAt(i).select();
            RecyclerView grid = grid(page, title);
            List<String> urls = stored.apply(title);
            // Waits for the item count to match the DAO and for row 0 to be laid out, because the
            // click below needs that row's view holder.
            waitFor(() -> grid.getAdapter().getItemCount() == urls.size() && grid.findViewHolderForAdapterPosition(0) != null);
            // Checked after the wait: with zero stored items the wait succeeds on an empty grid,
            // and this line turns that case into a failure.
            assertTrue(title, urls.size() > 0);

            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Read from the application's shadow, so a start made through any context in the app
            // is seen.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls.get(0), intent.getStringExtra("url"));
            assertEquals(kind, intent.getStringExtra("type"));
        }
    }

    /** The grid of the page (an AvatarFragment or WallpaperFragment) made for the title. */
    private static RecyclerView grid(Fragment page, String title) {
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            // Child pages are matched by their "type" argument. If two pages share a title, the
            // first one found is returned.
            if (title.equals(fragment.getArguments().getString("type"))) {
                return fragment.getView().findViewById(R.id.rv_one);
            }
        }
        throw new AssertionError("no page for " + title);
    }

    private static <T> List<String> urls(List<T> items, Function<T, String> url) {
        // Keeps the DAO's order, which the check of urls.get(0) against the grid's first item
        // relies on.
        return items.stream().map(url).collect(Collectors.toList());
    }
}
