/*
 * Declares one operation taking an image context, an int array and two points.
 */
package app.geo.layer.imaging.core;

public interface ResourceTable {

    void split(ImageContext context, int[] data, Point start, Point end);


}
