/*
 * Single-method callback for a confirm press, carrying no data.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface ConfirmPressListener {
    void onPress();
}
