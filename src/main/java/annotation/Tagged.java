/*
 * Runtime-retained annotation whose single string value has no default, so every use must supply
 * it.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tagged {
    String value();
}
