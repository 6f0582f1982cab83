/*
 * Adapts AcceptedListener to a biometric result listener: acceptance restarts the cycle by calling
 * repeatCycle on the wrapped listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public final class BiometricAcceptedListener implements AcceptedListener {

    final BiometricResultListener biometricResultListener;

    public BiometricAcceptedListener(BiometricResultListener biometricResultListener) {
        this.biometricResultListener = biometricResultListener;
    }

    @Override
    public void onAccepted() {
        biometricResultListener.repeatCycle();
    }
}
