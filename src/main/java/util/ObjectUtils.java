package util;

import java.util.Objects;

/**
 * An API simplifier, like {@link java.util.Objects}, for using {@link Object#equals(Object)} and {@link Object#hashCode()} methods.
 *
 */
public final class ObjectUtils {

    /**
     * Constructor.  No instances.
     */
    private ObjectUtils() {
        // Utility class.
    }

    /**
     * Determines whether two objects are equal. (Simple equivalence to {@link java.util.Objects#equals(Object, Object)}).
     *
     * @param obj1 An object.
     * @param obj2 An object to be compared with the first for equality.
     * @return {@code true} if the arguments are equal to each other and {@code false} otherwise.
     * @see java.util.Objects
     */
    public static boolean equals(Object obj1, Object obj2) {
        // Two nulls are equal; otherwise the first argument's equals decides.
        return Objects.equals(obj1, obj2);
    }

    /**
     * Generates a hash code for a sequence of input values. (Simple equivalence to {@link java.util.Objects#hash(Object...)})
     *
     * @param fragmentClass The values to hash.
     * @return A hash code for the sequence of input values
     * @see java.util.Objects
     */
    public static int hash(Object... fragmentClass) {
        // hash(o) with one argument gives 31 + hashCode(o), not hashCode(o); an empty call gives
        // 1.
        return Objects.hash(fragmentClass);
    }

    /**
     * Returns the hash code of a non-null argument and 0 for a null argument.
     *
     * @param obj An object.
     * @return The hash code of a non-null argument and 0 for a null argument.
     */
    public static int hashCode(Object obj) {
        // Null maps to 0, the same value Objects.hashCode gives.
        return (obj != null ? obj.hashCode() : 0);
    }

    /**
     * Returns a string representation of the first argument if it is not null.
     * Otherwise, returns the second argument.
     *
     * @param object      An object.
     * @param nullDefault string to return if the first argument is null.
     * @return A string representation of the first argument if it is not null. Otherwise, the second argument.
     */
    public static String toString(Object object, String nullDefault) {
        // Only a null object takes nullDefault, which may itself be null.
        return (object != null ? object.toString() : nullDefault);
    }

}
