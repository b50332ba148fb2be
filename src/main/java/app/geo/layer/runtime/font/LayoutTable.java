package app.geo.layer.runtime.font;

/**
 * A table of a font's layout data found at an offset and named by its tag. read fills it from the
 * font.
 */
abstract class LayoutTable {
    /** Offset of the table from the start of the data the reader seeks in. */
    protected final long tableOffset;
    private final String tag;

    LayoutTable(long offset, String tag) {
        this.tableOffset = offset;
        this.tag = tag;
    }

    String getTag() {
        return tag;
    }

    abstract void read(FontReader reader, Class<? extends Object> objType);
}
