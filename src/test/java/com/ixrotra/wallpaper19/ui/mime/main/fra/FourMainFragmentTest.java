/*
 * Tests the signature tab, where a typed name becomes styled text that can be saved as an image.
 * Before the class runs, a local ContentServer is started and the HTTP proxy properties point at
 * it. setUp opens MainActivity, switches to the fourth button and keeps the FourMainFragment's
 * view and its sign TextView. generate types a name and taps produce. choose works the font or
 * colour popup that the last tap opened: it picks a row, then confirms with OK. Native graphics
 * mode gives the saved bitmap real pixels, which the save test scans for the chosen colour.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;
import com.ixrotra.wallpaper19.utils.VtbFileUtils;

import con.hdsjj.dbfdg.R;
import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The signature tab (tab 4) of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FourMainFragmentTest {

    private Application app;
    private View page;
    private TextView sign;

    @BeforeClass
    public static void startContentServer() throws Exception {
        // A proxy on the loopback address sends the app's plain HTTP requests to the local server,
        // on the port that start returns.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ContentServer.start(0)));
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_four).performClick();
        // Lets the tab switch finish and the fragment's view come up before the fragment is
        // searched for.
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FourMainFragment) {
                page = fragment.requireView();
            }
        }
        sign = page.findViewById(R.id.tv_sign);
    }

    @Test
    public void everythingWaitsForAGeneratedName() {
        page.findViewById(R.id.tv_production).performClick();
        // Tapping produce with no name only shows a toast and leaves the sign blank.
        assertEquals("请先输入名字", ShadowToast.getTextOfLatestToast());
        assertEquals("", sign.getText().toString());

        for (int id : new int[] {R.id.ll_style, R.id.ll_color, R.id.ll_preservation}) {
            // Reset so that each button's own toast is read, not the toast left by the previous
            // click.
            ShadowToast.reset();
            page.findViewById(id).performClick();
            assertEquals("请先输入名字并生成", ShadowToast.getTextOfLatestToast());
        }
        // No popup opened and nothing was inserted through the content resolver, so none of the
        // three buttons acted.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertEquals(0, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void generateThenChangeFontAndColour() {
        // Leading and trailing spaces are trimmed before the name is shown.
        generate("  张三 ");
        assertEquals("张三", sign.getText().toString());
        // A newly generated sign starts in the default typeface and in black.
        assertSame(Typeface.DEFAULT, sign.getTypeface());
        assertEquals(app.getColor(android.R.color.black), sign.getCurrentTextColor());

        // Font popup: the second font, 衬线体.
        page.findViewById(R.id.ll_style).performClick();
        // Row index 1 of the font list. The style label then shows that font's name.
        choose(R.id.recycler_style, 1);
        assertEquals("衬线体", ((TextView) page.findViewById(R.id.ll_style)).getText().toString());
        assertNotEquals(Typeface.DEFAULT, sign.getTypeface());

        // Colour popup: the fourth colour, holo_red_light.
        page.findViewById(R.id.ll_color).performClick();
        // Row index 3 of the colour list. The name text stays the same after the colour change.
        choose(R.id.recycler_corlor, 3);
        assertEquals(app.getColor(android.R.color.holo_red_light), sign.getCurrentTextColor());
        assertEquals("张三", sign.getText().toString());
    }

    @Test
    public void saveWritesTheRenderedNameToTheGallery() {
        // Granting storage permissions lets the save path run instead of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        generate("张三");
        page.findViewById(R.id.ll_color).performClick();
        choose(R.id.recycler_corlor, 3);

        page.findViewById(R.id.ll_preservation).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_preservation).getVisibility());
        // One save gives exactly one file in the sign folder and exactly one insert through the
        // content resolver.
        File[] saved = new File(VtbFileUtils.getSignPath(app)).listFiles();
        assertEquals(1, saved.length);
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());

        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image has exactly the sign view's width and height.
        assertEquals(sign.getWidth(), image.getWidth());
        assertEquals(sign.getHeight(), image.getHeight());
        int red = app.getColor(android.R.color.holo_red_light);
        boolean drawn = false;
        // Scans row by row and stops at the first pixel exactly equal to the chosen colour. One
        // such pixel is enough to pass.
        for (int y = 0; y < image.getHeight() && !drawn; y++) {
            for (int x = 0; x < image.getWidth() && !drawn; x++) {
                drawn = image.getPixel(x, y) == red;
            }
        }
        assertTrue("the name is drawn in the chosen colour", drawn);
    }

    private void generate(String name) {
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        page.findViewById(R.id.tv_production).performClick();
        // Lets the work posted by the produce click run before the caller checks the sign.
        idle();
    }

    /** Taps a row of the latest popup's list, then its OK button. */
    private void choose(int listId, int row) {
        // Lets the popup opened by the previous click appear before it is fetched.
        idle();
        // The application shadow records the latest popup shown anywhere in the app.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(listId);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Lets the row selection settle before OK is tapped, so the choice is applied when the
        // popup closes.
        idle();
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(!popup.isShowing());
    }

    private static void idle() {
        // Runs the main-looper tasks due within one simulated second. It is called after each
        // click that posts work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
