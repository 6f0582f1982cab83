/*
 * Callback for a press on a positive button, with no arguments.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface PositivePressListener {
    void onPositivePress();
}
