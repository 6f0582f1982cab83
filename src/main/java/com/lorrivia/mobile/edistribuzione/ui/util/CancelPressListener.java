/*
 * Single-method callback for a cancel press, carrying no data.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface CancelPressListener {
    void onPress();
}
