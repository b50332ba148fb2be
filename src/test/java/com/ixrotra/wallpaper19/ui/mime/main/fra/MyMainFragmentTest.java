/*
 * Tests the Mine tab: the personalised-recommendation switch and the rows that open other screens.
 * Each call to openMineTab builds a new MainActivity, stores it in main and returns the
 * MyMainFragment's view. tap clicks a row, takes the intent the activity started and builds that
 * screen from it. It fails if the screen is finishing right after setup. A local ContentServer is
 * started once for the class, and the HTTP proxy properties point at it.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrotra.wallpaper19.ui.mime.collection.CollectionActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import con.hdsjj.dbfdg.R;
import contentserver.ContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Mine tab (tab 5) of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMainFragmentTest {

    private Application app;
    private FragmentActivity main;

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
    public void theSwitchShowsAndStoresTheChoice() {
        // Fixes the stored starting value so the switch's first state is known.
        AdManager.getInstance().setPersonalizedRecommend(app, false);
        CompoundButton personalised = openMineTab().findViewById(R.id.st_gxh);
        assertFalse(personalised.isChecked());

        personalised.performClick();
        assertTrue(AdManager.getInstance().isPersonalizedRecommend(app));
        // A newly built main screen reads the stored choice, so its switch comes up checked.
        assertTrue(openMineTab().<CompoundButton>findViewById(R.id.st_gxh).isChecked());

        // personalised still belongs to the first activity's page. Clicking it again turns the
        // stored value back off.
        personalised.performClick();
        assertFalse(AdManager.getInstance().isPersonalizedRecommend(app));
    }

    @Test
    public void rowsOpenTheirScreens() {
        View page = openMineTab();
        assertEquals(CollectionActivity.class.getName(), tap(page, R.id.iv_collection).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(page, R.id.ll_mine_message).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(page, R.id.ll_mine_about_us).getComponent().getClassName());
        // Builds the about screen on its own to check its version label.
        TextView version = Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.vtb_tv_version);
        assertEquals("版本号：1.0", version.getText().toString());

        Intent privacy = tap(page, R.id.ll_mine_yinsi);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        // Only the privacy intent carries a channel type; the terms intent is checked below to
        // have none.
        assertEquals("official", privacy.getStringExtra("channelType"));
        assertEquals("http://resource.content-host.example/privacy.html", privacy.getStringExtra("app_privacy"));
        assertEquals("Rainmeter壁纸", privacy.getStringExtra("replayAppName"));

        Intent terms = tap(page, R.id.ll_mine_tiaokuan);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("agreement", terms.getStringExtra("type"));
        assertEquals("http://resource.content-host.example/terms.html", terms.getStringExtra("app_terms"));
        assertFalse(terms.hasExtra("channelType"));
    }

    /** Starts the main screen and switches to the Mine tab; returns its page. */
    private View openMineTab() {
        // Overwrites main, so tap reads started activities from the newest main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        // Runs the tasks that are due now, so the Mine page is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyMainFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no Mine page");
    }

    /** Taps the row and starts the screen it asks for, as the system would. */
    @SuppressWarnings("unchecked")
    private Intent tap(View page, int rowId) {
        page.findViewById(rowId).performClick();
        // Taken from main's shadow, so only starts made through that activity count.
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // The cast holds for any component naming an activity class. ClassNotFoundException
            // means the intent named a class that is not on the classpath.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Launching the screen with the exact intent the row sent checks that the screen stays
            // open with those extras.
            assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return intent;
    }
}
