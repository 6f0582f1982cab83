/*
 * Adapts NegativeListener to a biometric result listener, turning a negative answer into a call to
 * onError on the wrapped listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public final class BiometricNegativeListener implements NegativeListener {

    final BiometricResultListener biometricResultListener;

    public BiometricNegativeListener(BiometricResultListener biometricResultListener) {
        this.biometricResultListener = biometricResultListener;
    }

    @Override
    public void onNegative() {
        biometricResultListener.onError();
    }
}
