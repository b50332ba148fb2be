/*
 * Drives LauncherActivity through the privacy-consent dialog on first and later runs. Each test
 * builds the activity from the package's launch intent through launch(), takes the newest dialog
 * from ShadowDialog and clicks its yes or no view. assertStartedMain then checks that MainActivity
 * was the next start and that the launcher is finishing. The agreement flag is read back through
 * SharedPreferencesUtil. The second-run test stores it with a first launch inside the same test.
 */
package com.ixrotra.wallpaper19.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import con.hdsjj.dbfdg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the privacy dialog on the first run only; agree goes on to MainActivity, decline exits. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunAgreeStoresTheFlagAndStartsMain() {
        Activity launcher = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No activity may start while the dialog is open, because navigation waits for the answer.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        dialog.getWindow().getDecorView().findViewById(R.id.vtb_tv_yes).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(app));
        assertStartedMain(launcher);
    }

    @Test
    public void secondRunGoesStraightOn() {
        launch();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.vtb_tv_yes).performClick();
        // Clears the start queued by the first launch, so the check that follows sees only the
        // second launch's start.
        shadowOf(app).clearNextStartedActivities();

        Activity launcher = launch();

        // Both launches together shown one dialog, the first launch's, so the second launch showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertStartedMain(launcher);
    }

    @Test
    public void declineExits() {
        Activity launcher = launch();

        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.vtb_tv_no).performClick();

        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(app));
    }

    /** Starts the launcher activity the manifest names, as the home screen does. */
    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry names any class other than LauncherActivity.
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so any dialog is already
        // shown when it returns.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    private static void assertStartedMain(Activity launcher) {
        // Read from the launcher's own shadow, so only starts made through this activity are seen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
