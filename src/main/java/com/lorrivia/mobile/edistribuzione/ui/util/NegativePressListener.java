/*
 * Callback for a press on a negative button, with no arguments.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface NegativePressListener {
    void onNegativePress();
}
