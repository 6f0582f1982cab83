/*
 * Runs the biometric prompt around a refresh token. authenticateToEncrypt encrypts the token and
 * saves the ciphertext and IV as Base64 in preferences, and authenticateToDecrypt reloads them to
 * recover it. Each entry point records the mode in readyToEncrypt, builds the prompt and its text,
 * checks for strong biometrics, and starts authentication with a cipher from the cryptography
 * helper wrapped in a CryptoObject. processDataAndGetCryptoResult then uses this shared state and
 * the cipher it receives, so the last authenticate call decides what it does. Except when
 * encrypting with no enrolled fingerprint, any failure before the prompt ends in onError.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import java.nio.charset.Charset

object BiometricAuthHelper {

    /**
     * It is cast to AndroidCryptographyUtil wherever it is used. Any other type would throw
     * ClassCastException, which is caught in the authenticate and process methods but not in
     * deleteAllBiometricData.
     */
    private var cryptographyUtil: Cryptography = CryptographyFactory.CryptographyUtil()
    private lateinit var biometricPrompt: BiometricPrompt
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Set to true by authenticateToEncrypt and to false by authenticateToDecrypt; it chooses the
     * branch in processDataAndGetCryptoResult.
     */
    private var readyToEncrypt = false
    /**
     * Filled either by a successful encryption or by decoding preferences in
     * authenticateToDecrypt; reading it earlier throws, which processDataAndGetCryptoResult turns
     * into null.
     */
    private lateinit var cipherText: ByteArray
    private var refreshToken: String = ""
    private lateinit var initializationVector: ByteArray

    /**
     * Restituisce una istanza di biometricPrompt a seconda del parametro activity
     */

    private fun createBiometricPrompt(
        activity: FragmentActivity,
        listener: BiometricResultListener
    ): BiometricPrompt {
        // The main executor delivers the callback's results to the listener on the main thread.
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = BiometricAuthCallback(listener)
        return BiometricPrompt(activity, executor, callback)
    }

    /**
     * Restituisce le informazioni relative al prompt, tipo il titolo, la descrizione
     * e il testo del pulsante negativo, a seconda del parametro activity
     */

    private fun createPromptInfo(activity: FragmentActivity): BiometricPrompt.PromptInfo? {
        val builder: BiometricPrompt.PromptInfo.Builder

        // Fingerprint is checked first, so a device with both features gets the fingerprint
        // wording; with neither, null makes the callers report onError.
        when {
            isFingerPrintBiometricAvailable(
                activity
            ) -> {
                builder = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.biometric_auth))
                    .setDescription("Utilizza la tua impronta per accedere.")
            }
            isFaceBiometricAvailable(
                activity
            ) -> {
                builder = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.facial_recognition_auth))
                    .setDescription("Utilizza il riconoscimento facciale per accedere.")
            }
            else -> return null
        }
        // When device credentials are not allowed, BiometricPrompt needs a negative button text;
        // confirmation is not requested after a passive match.
        return builder.setConfirmationRequired(false)
            .setNegativeButtonText(activity.getString(R.string.dialog_buttons_cancel))
            .build()
    }
    /**
     * Effettua un controllo sulla modalità dellla biometric authntication
     * a  seconda del valore di readyToEncrypt cripta  o decripta i dati
     */
    @Suppress("TooGenericExceptionCaught")
    internal fun processDataAndGetCryptoResult(cryptoObject: BiometricPrompt.CryptoObject?): String? {
        return try {
            // The cipher must be the one given to the prompt and unlocked by authentication,
            // because the key requires it; a null cryptoObject or cipher throws and the method
            // returns null.
            if (readyToEncrypt) {
                val encryptedData =
                    (cryptographyUtil as AndroidCryptographyUtil).encryptData(
                        refreshToken,
                        cryptoObject?.cipher!!
                    )
                cipherText = encryptedData.cipherText
                initializationVector = encryptedData.initializationVector
                // Both values are saved as Base64 so authenticateToDecrypt can decode them later;
                // commit writes them synchronously before the method returns.
                PreferencesHolder.editor.putString(
                    "cipherText",
                    Base64.encodeToString(encryptedData.cipherText, Base64.DEFAULT)
                )
                PreferencesHolder.editor.putString(
                    "initializationVector",
                    Base64.encodeToString(encryptedData.initializationVector, Base64.DEFAULT)
                )
                PreferencesHolder.editor.commit()
                // The caller gets the ciphertext bytes read as UTF-8, not the token.
                String(cipherText, Charset.forName("UTF-8"))
            } else {
                (cryptographyUtil as AndroidCryptographyUtil).decryptData(
                    cipherText,
                    cryptoObject?.cipher!!
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * FEATURE_FACE exists only from API level Q, so older devices always report false.
     */
    fun isFaceBiometricAvailable(context: Context): Boolean =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_FACE
        )
        else false

    /**
     * This checks only that the hardware feature is declared, not that a fingerprint is enrolled;
     * canAuthenticate checks enrollment later.
     */
    fun isFingerPrintBiometricAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)


    /**
     * Autenticazione per decriptare
     */
    fun authenticateToDecrypt(
        fragmentActivity: FragmentActivity,
        biometricResultListener: BiometricResultListener
    ) {
        // It must be set before the prompt completes, because processDataAndGetCryptoResult reads
        // it to choose decryption.
        readyToEncrypt = false
        biometricPrompt =
            createBiometricPrompt(fragmentActivity, biometricResultListener)
        promptInfo = createPromptInfo(fragmentActivity)
        if (promptInfo != null) {
            // Only strong biometrics are accepted; any other result, including no enrollment, ends
            // in onError on this path.
            when (BiometricManager.from(fragmentActivity)
                .canAuthenticate(BIOMETRIC_STRONG)) {
                BIOMETRIC_SUCCESS -> {
                    try {
                        // If either preference is missing, getString returns null and the decode
                        // throws, so control falls through to onError.
                        cipherText = Base64.decode(
                            PreferencesHolder.preferences.getString(
                                "cipherText",
                                null
                            ), Base64.DEFAULT
                        )
                        initializationVector = Base64.decode(
                            PreferencesHolder.preferences.getString(
                                "initializationVector",
                                null
                            ), Base64.DEFAULT
                        )
                        (cryptographyUtil as AndroidCryptographyUtil).getInitializedCipherForDecryption(
                            initializationVector
                        )
                            ?.let { cipher ->
                                biometricPrompt.authenticate(
                                    promptInfo!!,
                                    BiometricPrompt.CryptoObject(cipher)

                                )
                                // Returning here skips the onError below, which runs only when no
                                // cipher was built or an exception was caught.
                                return
                            }

                    }catch(ex: Exception){
                        ex.printStackTrace()
                    }
                    biometricResultListener.onError()
                }
                else -> biometricResultListener.onError()
            }
        } else biometricResultListener.onError()

    }


    /**
     * Autenticazione per criptare
     */
    fun authenticateToEncrypt(
        fragmentActivity: FragmentActivity,
        refreshToken: String,
        biometricResultListener: BiometricResultListener
    ) {
        // The token stays in the object until the prompt succeeds and
        // processDataAndGetCryptoResult encrypts it.
        this.refreshToken = refreshToken
        readyToEncrypt = true
        biometricPrompt =
            createBiometricPrompt(fragmentActivity, biometricResultListener)
        promptInfo = createPromptInfo(fragmentActivity)
        if (promptInfo != null) {
            when (BiometricManager.from(fragmentActivity)
                .canAuthenticate(BIOMETRIC_STRONG)) {
                BIOMETRIC_SUCCESS -> {
                    // A null cipher or a thrown exception falls through to onError; on success the
                    // return after authenticate skips it.
                    try {
                        (cryptographyUtil as AndroidCryptographyUtil).getInitializedCipherForEncryption()
                            ?.let { cipher ->
                                biometricPrompt.authenticate(
                                    promptInfo!!,
                                    BiometricPrompt.CryptoObject(cipher)
                                )
                                return
                            }
                    }catch(ex: Exception){
                        ex.printStackTrace()
                    }
                    biometricResultListener.onError()
                }
                // Strong biometrics are present but none are enrolled, so a non-cancelable popup
                // offers to go to settings; its two listener wrappers report back to the listener
                // instead of an immediate onError.
                BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    val title = fragmentActivity.getString(R.string.title_attention)
                    val message =
                        "Per proseguire con lo sblocco biometrico è necessario inserire un'impronta digitale."
                    val textPositiveButton = "Vai alle impostazioni"
                    val textNegativeButton = "Rifiuta"
                    PopupDialogUtils.showPopup(
                        context = fragmentActivity,
                        cancelable = false,
                        title = title,
                        msg = message,
                        acceptText = textPositiveButton,
                        negativeText = textNegativeButton,
                        showAccept = true,
                        showNegative = true,
                        acceptedListener = BiometricAcceptedListener(biometricResultListener),
                        negativeListener = BiometricNegativeListener(biometricResultListener)
                    )
                }
                else -> biometricResultListener.onError()
            }
        } else biometricResultListener.onError()

    }

    /**
     * Uses a new factory instance rather than the field and ignores whether the key was deleted.
     * It then clears the session token and both stored preferences, and commit writes the removals
     * synchronously.
     */
    fun deleteAllBiometricData() {
        (CryptographyFactory.CryptographyUtil() as AndroidCryptographyUtil).deleteSecretKey()
        AppSession.globalRefreshToken = null
        PreferencesHolder.editor.remove( "cipherText")
        PreferencesHolder.editor.remove("initializationVector")
        PreferencesHolder.editor.commit()
    }
}
