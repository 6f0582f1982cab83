/*
 * Subtype of ConfirmCallback that adds no methods, giving only a distinct type.
 */
package callback;

public interface ConfirmOnlyCallback extends ConfirmCallback {
}
