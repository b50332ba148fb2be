/*
 * Mutable record of one image's layout and pixel settings, plus its color space, a parent node and
 * a private ImageContext. Fields are filled either one at a time through setters or four at once
 * from a context's Left, Top, Right and Bottom values via loadState and restoreState. applyTo
 * hands the held context on to another context. The setters store values as given, with no range
 * checks and no link between related fields such as width and stride.
 */
package app.geo.layer.core.state;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.core.imaging.ImageNode;
import app.geo.layer.imaging.core.ColorSpace;

/**
 * 图像状态块
 */
public final class ImageState extends StateRecord {
    private int width;
    private int height;
    private int stride;
    private int offset;
    private int length;
    private int rowCount;
    private int depth;
    private int mode;
    private int tolerance;
    private int flags;
    // 所使用的颜色空间
    private ColorSpace colorSpace;
    /**
     * Created for every instance, whichever constructor runs, and getContext returns this same
     * object rather than a copy.
     */
    private ImageContext context = new ImageContext();
    private int index;
    private ImageNode parent;

    public ImageState() {
        super(77);
        // Only this constructor creates a parent node; after the SerializationInfo constructor the
        // parent stays null until setParent is called.
        parent = new ImageNode();

    }

    public ImageState(SerializationInfo serializationInfo) {
        super(serializationInfo);
    }

    public final void setColorSpace(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }

    /**
     * 父级状态
     */
    public final ImageNode getParent() {
        return parent;
    }

    /**
     * 图像宽度
     */
    public final int getWidth() {
        return width;
    }

    public final int getLength() {
        return length;
    }

    /**
     * 上下文环境
     */
    public final ImageContext getContext() {
        return context;
    }

    /**
     * 从传入的上下文读取长度、索引、深度与行数
     */
    public final void loadState(ImageContext context) {
           // restoreState reads the same four sides into other fields, so a context with Left 10
           // sets length to 10 here but height to 10 there; this call also replaces any index set
           // earlier through setIndex.
           length = context.getLeft();
        index = context.getTop();
        depth = context.getRight();
        rowCount = context.getBottom();
    }

    public final void setMode(int value) {
       mode =value;
    }

    public final void setIndex(int value) {
        index = value;
    }
    public final int getIndex()
    {
        return index;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * 颜色容差
     */
    public final int getTolerance() {
        return tolerance;
    }


   public final void setParent(ImageNode value) {
        parent = value;
    }

    /**
     * 从传入的上下文读取高度、宽度、容差与标志
     */
    public final void restoreState(ImageContext context) {
        height = context.getLeft();
        width = context.getTop();
        tolerance = context.getRight();
        flags = context.getBottom();
    }

    public final void setFlags(int value) {
        flags = value;
    }



    /**
     * 所使用的颜色空间
     */
    public final ColorSpace getColorSpace() {
        return colorSpace;
    }

    /**
     * 图像扫描行宽度
     */
    public final int getStride() {
        return stride;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setLength(int value) {
        length = value;
    }

    /**
     * 图像扫描行数
     */
    public final int getRowCount() {
        return rowCount;
    }

    //region 参数
    public final void setStride(int value) {
        stride = value;
    }

    public final void setHeight(int value) {
        height = value;
    }

    //endregion

    /**
     * 像素深度
     */
    public final int getDepth() {
        return depth;
    }

    public final void applyTo(ImageContext context) {
        // Calls assign on the argument with this state's held context, not with the width, height
        // or other fields, so values set through the setters alone do not change what is passed
        // on.
        context.assign(this.context);
    }

    /**
     * 图像高度
     */
    public final int getHeight() {
        return height;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final void setRowCount(int value) {
        rowCount = value;
    }

    public final void setDepth(int value) {
        depth = value;
    }

    public final void setTolerance(int value) {
        tolerance = value;
    }
}
