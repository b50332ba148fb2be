/*
 * Runs the app under Robolectric from launch to the last activity it starts. It starts
 * ContentServer on a free port, routes HTTP through it with proxy properties, builds the launcher
 * activity from the package manager's launch intent, clicks yes on a showing dialog, and then
 * follows each started activity in turn. On an activity holding the main_page view, it waits for
 * the home grid and clicks through every tab; any other activity is idled and captured once. save
 * uses the screens folder and screenCount, which numbers the PNGs in the order they were taken.
 */
package com.ixrotra.wallpaper19;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragment;

import con.hdsjj.dbfdg.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a first-time user would: the content server stand-in, then the Application and
 * the launcher activity from the manifest, "agree" on the privacy dialog, and on through the started
 * activities. Writes a PNG of each screen it reached to target/screens/ and prints where it ended.
 *
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Tab button ids in click order; the first is clicked again at the end so the home tab is left
     * selected.
     */
    private static final int[] TABS = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_my};

    private final File screens = new File("target/screens");
    /**
     * Pre-incremented in save, so files are numbered from 01.
     */
    private int screenCount;

    @Test
    public void start() throws Exception {
        // The app asks resource.content-host.example; the proxy setting sends it to the stand-in.
        int port = ContentServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.out.println("content server stand-in on 127.0.0.1:" + port);
        // Created before any save, since FileOutputStream does not create missing parent folders.
        screens.mkdirs();

        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The launch intent resolved this way names the manifest's launcher activity; build loads
        // that class by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = build(launch);

        // The latest dialog may already be dismissed, so it is checked for isShowing as well as
        // for null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(activity, dialog, "privacy-dialog");
            // The yes button is looked up in the dialog's own window, because it is not in the
            // activity's view tree.
            dialog.getWindow().getDecorView().findViewById(R.id.vtb_tv_yes).performClick();
            System.out.println("privacy dialog: agree");
            idle(Duration.ofMillis(200));
        } else {
            save(activity, null, "launcher");
        }

        Intent next;
        // Each intent is taken from the shadow of the activity that started it, and activity is
        // reassigned each round, so the loop ends when the newest activity starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = build(next);
            // Only a FragmentActivity holding main_page is treated as the home screen; any other
            // activity is just idled and captured.
            if (activity instanceof FragmentActivity && activity.findViewById(R.id.main_page) != null) {
                waitForHome((FragmentActivity) activity);
                for (int tab : TABS) {
                    RadioButton button = activity.findViewById(tab);
                    button.performClick();
                    idle(Duration.ofMillis(1500));
                    // The tab id is turned into its resource name, for example rb_two gives the
                    // file name main-rb_two.
                    save(activity, null, "main-" + app.getResources().getResourceEntryName(tab));
                }
                ((RadioButton) activity.findViewById(TABS[0])).performClick();
                idle(Duration.ofMillis(500));
            } else {
                idle(Duration.ofMillis(1000));
                save(activity, null, activity.getClass().getSimpleName());
            }
        }
        System.out.println("screens: " + screens.getAbsolutePath() + " (" + screenCount + ")");
        System.out.println("ended on: " + activity.getClass().getName());
    }

    private Activity build(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the intent names a class that is not an Activity, which stops the
        // run at that step.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + type.getName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // decor view has a size before save draws it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(Duration.ofMillis(200));
        return activity;
    }

    /** Runs the main looper while the fetch and the image loads go on in the background. */
    private static void idle(Duration duration) {
        // The deadline uses wall-clock time because background fetches run in real time. The
        // do-while runs at least one 50 ms looper step even for a zero duration.
        long end = System.currentTimeMillis() + duration.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and idling stops early, so the interrupt is not
                // swallowed.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits (up to 20 s) for the home tab's avatar grid, then a while longer for its images. */
    private static void waitForHome(FragmentActivity activity) {
        // Polls in 100 ms idles until the adapter reports items or 20000 ms have passed, then
        // always idles a further 3 s.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && homeItems(activity) == 0) {
            idle(Duration.ofMillis(100));
        }
        // Printed even after a timeout with zero items; the run does not fail here.
        System.out.println("home tab: " + homeItems(activity) + " avatars");
        idle(Duration.ofSeconds(3));
    }

    private static int homeItems(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // getView is null until the fragment's view exists; the first OneMainFragment that has
            // a view decides the count.
            if (fragment instanceof OneMainFragment && fragment.getView() != null) {
                RecyclerView recycler = fragment.getView().findViewById(R.id.recycler);
                return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /** Draws the activity's window, and the dialog's over it dimmed as on a device, to a PNG. */
    private void save(Activity activity, Dialog dialog, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            Window window = dialog.getWindow();
            View dialogDecor = window.getDecorView();
            // With a dimAmount of 0.5, round(127.5) gives 128, and shifting it into the alpha byte
            // gives 0x80000000: black at half opacity over the whole screen.
            canvas.drawColor(Math.round(window.getAttributes().dimAmount * 255) << 24);
            canvas.save();
            // Centres the dialog; for example, a 720-pixel-wide bitmap and a 600-wide dialog give
            // an x offset of 60.
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f, (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        // %02d pads the count, so the third capture of MainActivity is named 03-MainActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath() + " (" + activity.getClass().getSimpleName() + ")");
    }
}
