/*
 * A partial loader that passes each pixel buffer and offset straight to StrokeFillMap.access$6600
 * for the map it was built with.
 */
package imaging.psd.internal.core.layers.effects.stroke;

final class InsideStrokeProcess extends StrokeFillMap.PartialLoader {

    private StrokeFillMap fillMap;

    InsideStrokeProcess(StrokeFillMap fillMap) {
        this.fillMap = fillMap;
    }

    @Override
    public final String getId() {
        // Prefixing the identity hash makes the id differ between instances even though the
        // signature text is fixed.
        return System.identityHashCode(this) + "com.aspose.pdf.internal.imaging.FileFormats.Psd.Layers.LayerResources.Lfx2Resources.StrokeFillMapPartialLoader.InsideProcess(System.Int32[],int)";
    }


    @Override
    public final void process(int[] pixels, int offset) {
        StrokeFillMap.access$6600(this.fillMap, pixels, offset);
    }
}
