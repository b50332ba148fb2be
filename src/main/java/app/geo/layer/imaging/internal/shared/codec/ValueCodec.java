package app.geo.layer.imaging.internal.shared.codec;

public class ValueCodec {
}
