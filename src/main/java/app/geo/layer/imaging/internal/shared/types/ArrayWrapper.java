package app.geo.layer.imaging.internal.shared.types;

public class ArrayWrapper {
}
