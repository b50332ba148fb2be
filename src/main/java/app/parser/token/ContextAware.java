package app.parser.token;

/**
 * An object that carries a context.
 */
public interface ContextAware {
    Object getContext();
}
