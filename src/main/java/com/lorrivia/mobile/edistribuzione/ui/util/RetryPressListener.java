/*
 * Callback for a retry press, with no arguments or result.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface RetryPressListener {
    void onPress();
}
