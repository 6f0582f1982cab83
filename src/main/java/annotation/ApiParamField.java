package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a request field that takes part in the MAC parameter list (ApiUtils.getParametersByAPI),
 * ordered by priority; a null value is left out when skipIfNull is set.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiParamField {
    int priority();

    boolean skipIfNull() default false;
}
