/*
 * Receives a biometric outcome: an error, a success carrying a string, or a restart.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public interface BiometricResultListener {
    void onError();

    void onSuccess(String result);

    void repeatCycle();
}
