package util;

/**
 * Utility methods to build toString() methods.
 */
public final class ToStringHelper {

    /**
     * Constructor. To prevent the instantiation of this helper class.
     */
    private ToStringHelper() {
        // No operation.
    }

    /**
     * Add to the given string builder the simple class name followed by an opening brace and followed with object’s identity hex code.
     *
     * @param instance The instance for which the string representation is being populated.
     * @param builder  The string builder to append to.
     */
    public static void buildShortClassTag(Object instance, StringBuilder builder) {
        if (instance == null) {
            builder.append("null");
            return;
        }

        String className = instance.getClass().getSimpleName();
        // Anonymous classes have an empty simple name; e.g. "pkg.Outer$1" then becomes "Outer$1".
        if (className.length() <= 0) {
            // Get the full path name and extract the simple class name from it.
            className = instance.getClass().getName();
            int lastP = className.lastIndexOf('.');
            // A name without a package dot is kept whole.
            if (lastP > 0) {
                className = className.substring(lastP + 1);
            }
        }

        builder.append(className);
        // No closing brace is appended here.
        builder.append('{');
        // The identity hash is used, not any overridden hashCode.
        builder.append(Integer.toHexString(System.identityHashCode(instance)));
    }

}
