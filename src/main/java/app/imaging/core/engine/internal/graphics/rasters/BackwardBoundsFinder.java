/*
 * Mirrors the forward bounds finder for the far edges: across the tiles passed to scanTile it
 * keeps the largest global row and column holding a non-blank pixel in bottomRow and rightCol.
 * Both start at -1 and only grow. Scans run bottom to top and right to left, so the first hit is
 * the extreme one.
 */
package app.imaging.core.engine.internal.graphics.rasters;

import app.imaging.core.engine.internal.graphics.exceptions.ImagingException;
import app.geo.layer.imaging.core.RasterImage;
import app.imaging.core.engine.model.RenderContext;

final class BackwardBoundsFinder extends BoundsFinder {

    private int bottomRow = -1;
    private int rightCol = -1;

    BackwardBoundsFinder(RasterImage source, int tileSize) {
        super(source, tileSize);
    }

    final int getBottomRow() {
        return bottomRow;
    }

    final boolean hasBounds() {
        return bottomRow != -1 && rightCol != -1;
    }

    final int getRightCol() {
        return rightCol;
    }

    @Override
    public final void scanTile(RenderContext context) {
        // A tile ending at or before both stored bounds cannot raise them, so it is skipped
        // without reading pixels.
        if (this.hasBounds() && context.getMaxX() <= rightCol && context.getMaxY() <= bottomRow) {
            return;
        }

        // pixels of the current tile
        int[] pixels = PixelUtils.toPixels(context);
        int height = context.getHeight();
        int width = context.getWidth();

        int bottomRowFound = -1;
        int rightColFound = -1;

        int lastCol = width - 1;
        int lastRow = height - 1;

        int minRow = 0;

        // With bounds stored, rows above the current bottomRow are not read. For example, height
        // 64, getMinY 64 and bottomRow 80 give minRow 16, so rows 63 down to 16 are scanned. The
        // first hit gives the bottom row but only the rightmost pixel of that row.
        if (!this.hasBounds() || context.getMaxY() > this.bottomRow) {
            if (this.hasBounds() && context.getMinY() < this.bottomRow) {
                minRow = minRow + (this.bottomRow - context.getMinY());
            }

            // cycle through each row from bottom to top
            for (int y = lastRow; y >= minRow; y--) {
                // cycle through each row's pixel from right to left
                for (int x = lastCol; x >= 0; x--) {
                    if (pixels[y * width + x] != BLANK_PIXEL) {
                        bottomRowFound = y;
                        rightColFound = x;
                        break;
                    }
                }

                // if anything was found - break this outer loop
                if (bottomRowFound != -1 || rightColFound != -1) {
                    break;
                }
            }
        }

        if ((rightColFound == -1 && bottomRowFound != -1)
                || (rightColFound != -1 && bottomRowFound == -1)) {
            // just to see if the algorithm works as expected
            throw new ImagingException("Result is not valid, algorithm must be corrected");
        }

        // if we already have a rightCol the only way to improve
        // things is if this tile reaches past the big-picture
        // rightCol (this.rightCol variable)
        if (rightColFound != -1 && bottomRowFound > 0 && (!this.hasBounds() || this.rightCol < context.getMaxX())) {

            // adjust width so that we don't go under the current rightCol
            int endAt = context.getX() + rightColFound;
            // Raises the start so only columns right of the stored rightCol are searched. For
            // example, getX 64, rightColFound 10 and rightCol 90 give endAt 74, so rightColFound
            // becomes 26 and, for width 64, columns 63 down to 27 are searched.
            if (this.hasBounds() && endAt < this.rightCol) {
                rightColFound = rightColFound + (this.rightCol - endAt);
            }

            boolean found = false;
            // cycle through each column from right to left
            for (int x = lastCol; x > rightColFound; x--) {
                // cycle through each column's pixel
                for (int y = bottomRowFound; y >= 0; y--) {

                    if (pixels[y * width + x] != BLANK_PIXEL) {
                        found = true;
                        rightColFound = x;
                        break;
                    }
                }

                if (found) {
                    // the rightmost column is found, so we do not
                    // have to loop the rest of the columns
                    break;
                }
            }
        }

        // The hit is made global, and each bound is kept only if none is stored yet or it is
        // larger than the stored one.
        if (rightColFound >= 0 && bottomRowFound >= 0) {

            // convert the tile-local position to global coordinates

            int bottomRow = bottomRowFound + context.getY();
            if (this.bottomRow == -1 || this.bottomRow < bottomRow) {
                this.bottomRow = bottomRow;
            }

            int rightCol = rightColFound + context.getX();
            if (this.rightCol == -1 || this.rightCol < rightCol) {
                this.rightCol = rightCol;
            }
        }
    }
}
