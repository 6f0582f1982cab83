/*
 * Action with no arguments and no result, run when called.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface Callback {

    public abstract void call();
}
