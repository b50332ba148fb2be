package app.geo.layer.imaging.schemas;

import app.geo.layer.imaging.metadata.MetadataPackage;

/** Metadata package naming the tool that produced a file (the PDF schema of XMP). */
public class ProducerPackage extends MetadataPackage {
    public ProducerPackage() {
        super("pdf", "http://ns.adobe.com/pdf/1.3/");
    }

    public void setProducer(String producer) {
        setProperty("pdf:Producer", producer);
    }
}
