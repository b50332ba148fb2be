/*
 * Tests the drawing board's save path in Robolectric. The @Before step draws one stroke on the
 * board with three touch events and taps save. It then checks the started SSaveActivity intent:
 * path1 names an image with an opaque ground and path2 one with a transparent ground. Finally it
 * builds SSaveActivity from that same intent. Each test taps one of SSaveActivity's save buttons
 * through confirm, then checks media inserts, the PDF folder, the toast, the popup with its share
 * and close actions, and the result passed back to the board. The fields carry the shared
 * activities and intent from the @Before step into each test.
 */
package com.solrodex.sticker.mime.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.geo.layer.PdfDocumentTest;

import com.solrodex.sticker.mime.save.SSaveActivity;
import com.viterbi.common.utils.VtbFileUtil;

import con.hdsjj.dbfdg.R;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The drawing board: draw on the board, save, then save on SSaveActivity, share and close. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardSaveTest {

    private Application app;
    private Activity board;
    /**
     * The intent the board started for a result. It supplies the image paths, builds SSaveActivity
     * and is handed back with the result so the board can match it.
     */
    private ShadowActivity.IntentForResult opened;
    private SSaveActivity save;

    @Before
    public void drawAndSave() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        board = Robolectric.buildActivity(SDrawingBoardActivity.class).setup().get();
        View view = board.findViewById(R.id.board);
        long t = SystemClock.uptimeMillis();
        // One stroke from (20, 20) to (100, 60) sharing down time t. Its midpoint, ((20+100)/2,
        // (20+60)/2) = (60, 40), lies on the line and is sampled below.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 60, 0));
        board.findViewById(R.id.tv_save).performClick();

        opened = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(SSaveActivity.class.getName(), opened.intent.getComponent().getClassName());
        Bitmap onGround = BitmapFactory.decodeFile(opened.intent.getStringExtra("path1"));
        Bitmap transparent = BitmapFactory.decodeFile(opened.intent.getStringExtra("path2"));
        // The stroke pixel is opaque black in both images.
        assertEquals(0xFF000000, onGround.getPixel(60, 40));
        assertEquals(0xFF000000, transparent.getPixel(60, 40));
        // The unsigned shift leaves only the alpha byte, so the result is 0xFF rather than -1. The
        // point (5, 80) is off the stroke: it is opaque on the ground image and fully transparent
        // on the other.
        assertEquals(0xFF, onGround.getPixel(5, 80) >>> 24);
        assertEquals(0, transparent.getPixel(5, 80) >>> 24);
        save = Robolectric.buildActivity(SSaveActivity.class, opened.intent).setup().get();
    }

    @Test
    public void saveOneKeepsTheImageOnItsGround() {
        confirm(R.id.tv_save_01);

        // After the first save choice, the transparent image's file is gone and the content
        // resolver recorded one insert.
        assertFalse(new File(opened.intent.getStringExtra("path2")).exists());
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void saveBothMakesATwoPagePdfToShareThenCloses() throws Exception {
        confirm(R.id.tv_save_02);
        assertEquals("PDF文件已保存", awaitToastText());
        // Two inserts are recorded here, against one for the first save choice, and the sticker
        // folder holds exactly one PDF.
        assertEquals(2, shadowOf(app.getContentResolver()).getInsertStatements().size());
        File[] pdfs = new File(VtbFileUtil.getBaseFilePath(app, "sticker")).listFiles();
        assertEquals(1, pdfs.length);
        List<PdfDocumentTest.Page> pages = PdfDocumentTest.readPages(pdfs[0]);
        assertEquals(2, pages.size());
        // The second page's media box is A4 in points, 595.28 by 841.89, and both pages report the
        // same image.
        assertEquals("[0 0 595.28 841.89]", pages.get(1).mediaBox);
        assertEquals(pages.get(0).image, pages.get(1).image);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Robolectric lists the app's process without a state, as a device does where the hidden
        // processState field can't be read: the FileProvider is then named after the package.
        popup.getContentView().findViewById(R.id.s_pop_save_share).performClick();
        // The share opens a chooser that wraps a SEND intent. Its content URI ends in the PDF's
        // file name, and openInputStream shows that the URI resolves.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(pdfs[0].getName(), uri.getLastPathSegment());
        assertNotNull(app.getContentResolver().openInputStream(uri));

        // Close must finish SSaveActivity with RESULT_OK and key "finish". receiveResult hands
        // that result to the board, which then finishes as well.
        popup.getContentView().findViewById(R.id.s_pop_save_close).performClick();
        assertTrue(save.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        Intent result = shadowOf(save).getResultIntent();
        assertEquals("finish", result.getStringExtra("key"));
        shadowOf(board).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertTrue(board.isFinishing());
    }

    @Test
    public void aPdfThatCannotBeWrittenEndsInTheFailureToastAndHidesTheLoadingDialog() throws Exception {
        // A plain file stands where the PDF folder should be, so the PDF cannot be written.
        File folder = new File(VtbFileUtil.getBaseFilePath(app, "sticker"));
        // delete succeeds only on an existing, empty folder, so this also asserts that no PDF was
        // there yet.
        assertTrue(folder.delete() && folder.createNewFile());
        confirm(R.id.tv_save_02);
        assertEquals("PDF文件保存失败", awaitToastText());
        // On failure the loading dialog must be hidden again, not left over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBarsWhiteTitleAndBackArrowStandOutOnTheirGround() {
        for (Activity screen : new Activity[]{board, save}) {
            View root = screen.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            View bar = screen.findViewById(R.id.vtb_tool_bar);
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            // Samples the bar 4 px in from its right edge at half its height.
            int ground = shot.getPixel(at[0] + bar.getWidth() - 4, at[1] + bar.getHeight() / 2);
            // contrast of white with the ground, as WCAG reckons it
            assertTrue(1.05f / (Color.luminance(ground) + 0.05f) >= 4.5f);
        }
    }

    /**
     * The PDF is made off the main thread; its result comes back through the main looper as a
     * toast. The toast of com.blankj's ToastUtils shows its text in a view of its own.
     */
    private static String awaitToastText() throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so the
        // posted result can show its toast. If no toast appears, getLatestToast stays null and the
        // next line throws.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return toast.getText().toString();
    }

    /** Taps a save button and confirms the question it asks. */
    private void confirm(int buttonId) {
        save.findViewById(buttonId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vtb_tv_dialog_confirm).performClick();
        // Idling runs the work the confirm click posted to the main looper before the caller
        // checks the outcome.
        ShadowLooper.idleMainLooper();
    }
}
