/*
 * Checks that the shortcut row on each of the first three tabs opens the theme, drawing-board, cut
 * and photo-edit screens. For each tab, the test clicks the tab button, takes that page's view,
 * clicks the shortcuts and reads each started intent from the application shadow through next. The
 * photo-edit shortcut goes through the picture picker. pick builds the picker from the app's
 * intent, answers its GET_CONTENT request with the 40 by 30 blue PNG that photo writes, and
 * returns the editor intent. The editor is then run, and its save must write a 40 by 30 image to
 * the requested output path.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import static com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.ixrotra.wallpaper19.ui.mime.cut.CutActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;
import com.ixrotra.wallpaper19.ui.mime.theme.ThemeActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.solrodex.sticker.mime.edit.SDrawingBoardActivity;
import com.viterbi.common.utils.VtbFileUtil;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import con.hdsjj.dbfdg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The shortcut row of tabs 1 to 3: themes, drawing board, edit a photo, grid cut. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortcutRowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyTabOpensTheFourScreens() throws Exception {
        // Granting storage permissions lets the picker path run without asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = photo();
        MainActivity main = startMain();
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            // Fragments sit in pager order, so index i is the page of buttons[i].
            View page = main.getSupportFragmentManager().getFragments().get(i).getView();

            page.findViewById(R.id.tv_zt).performClick();
            // next() removes the queued start, so each check sees only the intent from the click
            // just before it.
            assertEquals(ThemeActivity.class.getName(), next().getComponent().getClassName());
            page.findViewById(R.id.tv_txcz).performClick();
            assertEquals(SDrawingBoardActivity.class.getName(), next().getComponent().getClassName());
            page.findViewById(R.id.tv_ggqt).performClick();
            assertEquals(CutActivity.class.getName(), next().getComponent().getClassName());

            page.findViewById(R.id.tv_shbz).performClick();
            Intent edit = pick(next(), photo);
            assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
            String output = edit.getStringExtra("extra_output");
            // The editor's output path must lie under the app's dearxy base folder.
            assertTrue(output, output.startsWith(VtbFileUtil.getBaseFilePath(app, "dearxy") + "/"));
            Activity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
            // No edits are made, so the saved image must keep the picked photo's 40 by 30 size.
            editor.findViewById(R.id.edit_image_save).performClick();
            Bitmap saved = BitmapFactory.decodeFile(output);
            assertEquals(40, saved.getWidth());
            assertEquals(30, saved.getHeight());
        }
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Answers the picker the app opened with the file; returns what the app starts next. */
    private Intent pick(Intent selector, File file) {
        Activity picker = Robolectric.buildActivity(PictureSelectorTransparentActivity.class, selector).setup().get();
        // The picker asks the system for content with a request for a result. Answering that
        // request acts as a user choosing the file.
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // RESULT_OK with the file's URI as data. The picker then passes the file on to the editor.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the picker's result handling post the editor start before next() reads it.
        ShadowLooper.idleMainLooper();
        return next();
    }

    private File photo() throws Exception {
        // The 40 by 30 size is what the editor's saved image is checked against.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Written to the app's files folder as a PNG at quality 100.
        File file = new File(app.getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
