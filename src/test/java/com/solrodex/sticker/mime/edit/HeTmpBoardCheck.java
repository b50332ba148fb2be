package com.solrodex.sticker.mime.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solrodex.sticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeTmpBoardCheck {
    @Test
    public void drawAndSave() {
        SDrawingBoardActivity a = Robolectric.buildActivity(SDrawingBoardActivity.class).setup().visible().get();
        DrawingBoardView board = a.findViewById(R.id.board);
        System.out.println("board " + board.getWidth() + "x" + board.getHeight());
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        a.findViewById(R.id.tv_save).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("next " + next);
        Bitmap b1 = BitmapFactory.decodeFile(next.getStringExtra("path1"));
        Bitmap b2 = BitmapFactory.decodeFile(next.getStringExtra("path2"));
        System.out.println("p1 " + next.getStringExtra("path1") + " " + Integer.toHexString(b1.getPixel(1, 1)) + " " + Integer.toHexString(b1.getPixel(50, 50)));
        System.out.println("p2 " + Integer.toHexString(b2.getPixel(1, 1)) + " " + Integer.toHexString(b2.getPixel(50, 50)) + " name " + next.getStringExtra("name"));
        Intent r = new Intent().putExtra("key", "finish");
        shadowOf(a).receiveResult(next, android.app.Activity.RESULT_OK, r);
        System.out.println("finishing " + a.isFinishing());
    }
}
