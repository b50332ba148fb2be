// Stand-in for androidx.databinding:databinding-common (not served by the registries): marks a
// binding variable (or an observable getter) whose changes are reported by property id.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
    /**
     * Names of other properties this one depends on.
     */
    String[] value() default {};
}
