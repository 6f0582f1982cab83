/*
 * Callback run when a timer finishes, with no arguments or result.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface TimerFinishListener {

    public abstract void onFinish();
}
