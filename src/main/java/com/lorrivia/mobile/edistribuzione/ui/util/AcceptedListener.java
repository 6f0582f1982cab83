/*
 * Single callback invoked on acceptance, with no arguments or result.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface AcceptedListener {

    public abstract void onAccepted();
}
