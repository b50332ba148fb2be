package app.geo.layer.imaging.internal.common.scan;

/** Describes the scan an encoder is writing. */
public class ScanDescriptor {
}
