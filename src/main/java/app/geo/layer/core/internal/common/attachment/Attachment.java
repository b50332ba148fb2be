package app.geo.layer.core.internal.common.attachment;

/**
 * A color or decoration attached to a drawing element.
 */
public class Attachment {
}
