/*
 * Runtime-retained annotation whose required value is an array of strings.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Values {
    String[] value();
}
