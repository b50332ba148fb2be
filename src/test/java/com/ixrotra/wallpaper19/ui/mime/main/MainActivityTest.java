/*
 * Checks that MainActivity's bottom radio buttons drive its ViewPager2. Clicking button i must
 * select pager item i, and only the fragment of class PAGES[i] may have a view visible on screen.
 * BUTTONS and PAGES are parallel arrays, so entry i of one must match entry i of the other.
 */
package com.ixrotra.wallpaper19.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrotra.wallpaper19.ui.mime.main.fra.FourMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.MyMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.ThreeMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.TwoMainFragment;

import con.hdsjj.dbfdg.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five radio buttons switch the five pages; only the chosen page is on screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] BUTTONS = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_my};
    private static final Class<?>[] PAGES = {OneMainFragment.class, TwoMainFragment.class, ThreeMainFragment.class,
            FourMainFragment.class, MyMainFragment.class};

    @Test
    public void eachRadioButtonShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.main_page);
        // All five fragments are created at setup, so every round checks every page, not only the
        // pages visited so far.
        assertEquals(PAGES.length, activity.getSupportFragmentManager().getFragments().size());

        // From the last to the first, so every button moves the pager.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            RadioButton button = activity.findViewById(BUTTONS[i]);
            button.performClick();
            // Gives the pager's page change and fragment work one simulated second on the main
            // looper to finish before anything is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(button.isChecked());
            assertEquals(i, pager.getCurrentItem());
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                View page = fragment.getView();
                // A page counts as shown only when it has a view and some part of that view lies
                // inside the window. A pager page that is off screen gives false.
                boolean onScreen = page != null && page.getGlobalVisibleRect(new Rect());
                // The message is the fragment's class name, so a failure names the page that was
                // wrongly shown or hidden.
                assertEquals(fragment.getClass().getSimpleName(), PAGES[i] == fragment.getClass(), onScreen);
            }
        }
    }
}
