package app.geo.layer;

/**
 * The context of the document being worked on.
 */
public class DocumentContext {
}
