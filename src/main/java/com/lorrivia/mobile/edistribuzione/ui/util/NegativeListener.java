/*
 * Single callback for a negative answer, carrying no data.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface NegativeListener {

    public abstract void onNegative();
}
