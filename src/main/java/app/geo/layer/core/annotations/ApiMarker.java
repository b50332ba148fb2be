package app.geo.layer.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type that belongs to the public API.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMarker {
}
