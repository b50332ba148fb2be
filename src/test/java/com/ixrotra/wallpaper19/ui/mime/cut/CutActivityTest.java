/*
 * Tests the grid cut screen as a user reaches it. photo draws a bitmap in four coloured quarters
 * and writes it as a PNG. pick taps select and answers the picker activity's GET_CONTENT request
 * with that file's URI. chooseCut taps the cut-type button and a choice in the latest popup, and
 * pieces reads the resulting bitmaps back from the CutPieceAdapter. Storage permissions are
 * granted before the activity is built, and the tests check piece sizes, colours, saved files and
 * media inserts.
 */
package com.ixrotra.wallpaper19.ui.mime.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.viterbi.common.utils.VtbFileUtil;

import con.hdsjj.dbfdg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Grid cut as a user reaches it: pick a photo, choose the cut, save the pieces. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutActivityTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, since both the pick and the save go through
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(CutActivity.class).setup().get();
    }

    @Test
    public void fourPiecesOfAQuarterEachAreSaved() throws Exception {
        // A 300 by 200 photo cut two by two gives 150 by 100 per piece, as asserted below.
        pick(photo(300, 200));
        chooseCut(R.id.tv_four);

        Bitmap[] pieces = pieces();
        assertEquals(4, pieces.length);
        for (Bitmap piece : pieces) {
            assertEquals(150, piece.getWidth());
            assertEquals(100, piece.getHeight());
        }
        // Row by row: top left red, top right green, bottom left blue, bottom right yellow.
        assertEquals(0xFFFF0000, pieces[0].getPixel(75, 50));
        assertEquals(0xFF00FF00, pieces[1].getPixel(75, 50));
        assertEquals(0xFF0000FF, pieces[2].getPixel(75, 50));
        assertEquals(0xFFFFFF00, pieces[3].getPixel(75, 50));

        activity.findViewById(R.id.tv_save).performClick();
        // The save is finished through the main looper; idling lets the files and the toast appear
        // before the checks.
        ShadowLooper.idleMainLooper();

        File[] saved = new File(VtbFileUtil.getBaseFilePath(app, "dearxy")).listFiles();
        // listFiles returns null when the folder does not exist, so this fails if the save never
        // created it.
        assertNotNull(saved);
        assertEquals(4, saved.length);
        for (File file : saved) {
            Bitmap image = BitmapFactory.decodeFile(file.getPath());
            assertEquals(150, image.getWidth());
            assertEquals(100, image.getHeight());
        }
        // One content-resolver insert per saved piece, four in all.
        assertEquals(4, shadowOf(app.getContentResolver()).getInsertStatements().size());
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ninePiecesAddUpToTheWholeImage() throws Exception {
        // 301 does not divide by three, so the widths cannot all be equal and the remainder shows
        // where it goes.
        pick(photo(301, 200));
        chooseCut(R.id.tv_nine);

        Bitmap[] pieces = pieces();
        assertEquals(9, pieces.length);
        int[] widths = new int[3];
        int[] heights = new int[3];
        for (int i = 0; i < 9; i++) {
            // i runs row by row, so for example i = 5 is row 1, column 2.
            int row = i / 3;
            int column = i % 3;
            // Every piece of a column is as wide, every piece of a row as high.
            if (row == 0) {
                widths[column] = pieces[i].getWidth();
            } else {
                assertEquals(widths[column], pieces[i].getWidth());
            }
            if (column == 0) {
                heights[row] = pieces[i].getHeight();
            } else {
                assertEquals(heights[row], pieces[i].getHeight());
            }
        }
        assertEquals(301, widths[0] + widths[1] + widths[2]);
        assertEquals(200, heights[0] + heights[1] + heights[2]);
        assertEquals("[100, 100, 101]", Arrays.toString(widths));
        // 301 / 3 is 100 with 1 left, and the last column takes it: 100, 100, 101. 200 / 3 is 66
        // with 2 left: 66, 66, 68.
        assertEquals("[66, 66, 68]", Arrays.toString(heights));
    }

    /** A photo in four coloured quarters, written to a file. */
    private File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is 0 or 2 by the vertical half plus 0 or 1 by the horizontal half; for
                // a 300 by 200 photo, pixel (200, 150) gets 2 + 1 = 3, yellow.
                bitmap.setPixel(x, y, colours[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
            }
        }
        // Written to the app's files folder so that a file URI to it can be handed back as the
        // picked photo.
        File file = new File(app.getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps "choose a photo" and answers the system picker with the file. */
    private void pick(File file) {
        activity.findViewById(R.id.tv_select).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivity();
        // Building the picker from the intent the select tap started makes it issue its own pick
        // request, which is read next.
        Activity picker = Robolectric.buildActivity(PictureSelectorTransparentActivity.class, selector).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers with RESULT_OK and the file URI as data, as a system picker would.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    private void chooseCut(int choiceId) {
        activity.findViewById(R.id.tv_cut_type).performClick();
        // The popup the tap just showed; the choice is found in its content view.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(choiceId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Bitmap[] pieces() {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // The cast fails if the recycler holds any other adapter type.
        CutPieceAdapter adapter = (CutPieceAdapter) recyclerView.getAdapter();
        Bitmap[] pieces = new Bitmap[adapter.getItemCount()];
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = adapter.getItem(i);
        }
        return pieces;
    }
}
