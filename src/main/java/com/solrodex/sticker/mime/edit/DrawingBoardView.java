/*
 * Records finger strokes as Paths in a list and repaints the whole list on every onDraw.
 * onTouchEvent starts a path on down, extends the current path on move, and drops its reference on
 * up or cancel. The list therefore keeps every stroke for the life of the view. getBitmap renders
 * the same list into a new ARGB bitmap at the view's current size. It goes either through draw,
 * which includes the background, or straight onto a transparent bitmap.
 */
package com.solrodex.sticker.mime.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A board drawn on with a finger: every touch from down to up becomes one black stroke.
 */
public class DrawingBoardView extends View {

    /**
     * Shared by onDraw and getBitmap, so the saved strokes match what is on screen.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    /**
     * The stroke in progress. It is null from up or cancel until the next down, which makes any
     * move without a down ignored.
     */
    private Path path;

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Converts 6 dp to pixels; at a density of 3 the stroke is 18 pixels wide.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                // A tap alone leaves a dot.
                path.lineTo(x, y);
                paths.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    // Batched historical points go in first, so a fast move keeps its shape
                    // instead of cutting straight to the latest point.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path = null;
                break;
            default:
                // Other actions, such as a second pointer, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        // Returning true from down keeps the following move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path p : paths) {
            canvas.drawPath(p, paint);
        }
    }

    /**
     * The drawing at the board's size, on the board's background or on a transparent ground.
     */
    public Bitmap getBitmap(boolean withBackground) {
        // createBitmap throws for a width or height of zero, so this needs the view to have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (withBackground) {
            // The view's own drawing: its background, then the strokes.
            draw(canvas);
        } else {
            for (Path p : paths) {
                canvas.drawPath(p, paint);
            }
        }
        return bitmap;
    }
}
