package util;

/**
 * This interface provides a method for checking a condition.
 */
public interface Condition {

    /**
     * Checks if the condition is satisfied or not.
     *
     * @return <code>true</code> if the condition is satisfied.
     */
    boolean isSatisfied();

}
