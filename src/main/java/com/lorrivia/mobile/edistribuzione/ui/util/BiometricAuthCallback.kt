/*
 * Forwards the results of a BiometricPrompt to a BiometricResultListener. An authentication error
 * leads to onError. A success passes the result's cryptoObject through
 * BiometricAuthHelper.processDataAndGetCryptoResult first. Failed attempts that are not errors are
 * not overridden here.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult

class BiometricAuthCallback(private val biometricResultListener: BiometricResultListener) : AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        biometricResultListener.onError()
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // A null from processDataAndGetCryptoResult turns the success into onError, so the
        // listener only gets onSuccess with non-null data.
        val processedData = BiometricAuthHelper.processDataAndGetCryptoResult(result.cryptoObject)
        if(processedData != null)
            biometricResultListener.onSuccess(processedData)
        else
            biometricResultListener.onError()
    }
}
