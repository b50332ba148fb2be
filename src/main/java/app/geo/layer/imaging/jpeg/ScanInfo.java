package app.geo.layer.imaging.jpeg;

/** Information on the scans of a JPEG image. */
public class ScanInfo {
}
