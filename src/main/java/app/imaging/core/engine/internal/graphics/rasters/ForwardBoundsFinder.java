/*
 * Finds the smallest global row and column holding a non-blank pixel across the tiles passed to
 * scanTile, and keeps them in topRow and leftCol. Both start at -1, meaning nothing found yet, and
 * afterwards they only ever shrink.
 */
package app.imaging.core.engine.internal.graphics.rasters;

import app.imaging.core.engine.internal.graphics.exceptions.ImagingException;
import app.geo.layer.imaging.core.RasterImage;
import app.imaging.core.engine.model.RenderContext;

public class ForwardBoundsFinder extends BoundsFinder {
    private int topRow = -1;
    private int leftCol = -1;

    public ForwardBoundsFinder(RasterImage source, int tileSize) {
        super(source, tileSize);
    }

    public int getTopRow() {
        return topRow;
    }

    public boolean hasBounds() {
        return topRow != -1 && leftCol != -1;
    }

    public int getLeftCol() {
        return leftCol;
    }

    @Override
    public void scanTile(RenderContext context) {
        // A tile whose origin is at or beyond both stored bounds cannot give a smaller row or
        // column, so it is skipped before any pixels are read.
        if (this.hasBounds() && context.getX() >= leftCol && context.getY() >= topRow) {
            return;
        }

        // pixels of the current tile
        int[] pixels = PixelUtils.toPixels(context.getContext());
        int height = context.getHeight();
        int width = context.getWidth();
        int topRowFound = -1;
        int leftColFound = -1;

        // The row-major scan stops at the first non-blank pixel, which gives the top row but only
        // the leftmost column of that row. With bounds stored, fewer rows are read: height 64,
        // getMaxY 100 and topRow 70 leave 64 - 30 = 34 rows.
        if (!this.hasBounds() || context.getY() < topRow) {
            int maxY = this.hasBounds() && context.getMaxY() > topRow ? height - (context.getMaxY() - topRow) : height;

            // cycle through each row
            for (int y = 0; y < maxY; y++) {
                // cycle through each row's pixel
                for (int x = 0; x < width; x++) {
                    if (pixels[y * width + x] != BLANK_PIXEL) {
                        topRowFound = y;
                        leftColFound = x;
                        break;
                    }
                }

                // if anything was found - break this outer loop
                if (topRowFound != -1 || leftColFound != -1) {
                    break;
                }
            }
        }

        if ((leftColFound == -1 && topRowFound != -1)
                || (leftColFound != -1 && topRowFound == -1)) {
            // just to see if the algorithm works as expected
            throw new ImagingException("Result is not valid, algorithm must be corrected");
        }

        // if we already have a leftCol the only way to improve
        // things would it be possible if topRowFound is still
        // greater than big-picture topRow (this.topRow variable)
        // in this case we don't have to look for leftCol anymore

        int heightAdj = context.getHeight();
        // Lower rows may hold pixels left of the first hit, so columns left of it are searched
        // from topRowFound downward. This search is skipped when the hit is on the tile's last
        // row, or when the tile starts at or right of the stored leftCol.
        if (leftColFound != -1 && topRowFound < heightAdj - 1 && (!this.hasBounds() || context.getX() < leftCol)) {

            // adjust width so that we don't go over the current leftCol
            int endAt = context.getX() + leftColFound;
            // Keeps the search left of the stored leftCol. For example, getX 100, leftColFound 30
            // and leftCol 110 give endAt 130, so leftColFound becomes 10 and columns 0 to 9 are
            // searched.
            if (this.hasBounds() && endAt > this.leftCol) {
                leftColFound = leftColFound - (endAt - this.leftCol);
            }

            boolean found = false;
            // cycle through each column
            for (int x = 0; x < leftColFound; x++) {
                // cycle through each column's pixel
                for (int y = topRowFound; y < heightAdj; y++) {

                    if (pixels[y * width + x] != BLANK_PIXEL) {
                        found = true;
                        leftColFound = x;
                        break;
                    }
                }

                if (found) {
                    // we already know leftCol is less than
                    // this.leftCol so we do not have to loop
                    // the rest of the columns
                    break;
                }
            }
        }

        // Adding the tile origin makes the hit global. Each bound is kept only if none is stored
        // yet or it is smaller than the stored one.
        if (leftColFound >= 0 && topRowFound >= 0) {
            // convert the tile-local position to global coordinates
            int topRow = topRowFound + context.getY();
            if (this.topRow == -1 || this.topRow > topRow) {
                this.topRow = topRow;
            }

            int leftCol = leftColFound + context.getX();
            if (this.leftCol == -1 || this.leftCol > leftCol) {
                this.leftCol = leftCol;
            }
        }
    }
}
