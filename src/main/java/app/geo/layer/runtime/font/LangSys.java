package app.geo.layer.runtime.font;

import app.geo.layer.runtime.lang.util.Bits;

/**
 * A language-system table: a reserved lookup-order offset, the index of the required feature,
 * then the count and indices of the other features the language system uses.
 */
final class LangSys extends LayoutTable {
    private int requiredFeatureIndex;
    private int[] featureIndices;

    LangSys(long offset, String tag) {
        super(offset, tag);
    }

    @Override
    void read(FontReader reader, Class<? extends Object> objType) {
        reader.seek(tableOffset);
        // The lookup-order offset is reserved and skipped.
        reader.readInt();
        requiredFeatureIndex = Bits.readField(reader.readInt(), Bits.UINT16);
        int featureIndexCount = Bits.readField(reader.readInt(), Bits.UINT16);
        featureIndices = new int[featureIndexCount];
        for (int i = 0; i < featureIndexCount; i++) {
            featureIndices[i] = Bits.readField(reader.readInt(), Bits.UINT16);
        }
    }
}
