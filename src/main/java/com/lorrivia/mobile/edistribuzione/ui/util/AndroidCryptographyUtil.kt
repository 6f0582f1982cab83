/*
 * Keeps an AES-256 key in the Android keystore under a fixed alias and hands out AES/GCM ciphers
 * bound to it, one set up to encrypt and one set up to decrypt with a given IV. The key requires
 * user authentication, so a caller first gets a cipher here, has it unlocked by an authentication
 * step, and only then calls encryptData or decryptData, which run doFinal on it. The IV read from
 * the encrypt cipher must be stored to rebuild the decrypt cipher. Failures are printed and
 * returned as null or false.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AndroidCryptographyUtil : Cryptography {

    private val KEY_SIZE = 256
    private val ANDROID_KEYSTORE = "AndroidKeyStore"


    /**
     * Crea una chiave simmetrica nel KeyStore di Android
     */
    @Throws(Exception::class)
    private fun createSecretKey(): SecretKey {
        // The key can only encrypt and decrypt in GCM mode with no padding, and
        // setUserAuthenticationRequired(true) means it cannot be used until the user has
        // authenticated.
        val keyGenParams =
            KeyGenParameterSpec.Builder(
                "biometric_encryption_key",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
        keyGenParams.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        keyGenParams.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        keyGenParams.setKeySize(KEY_SIZE)
        keyGenParams.setUserAuthenticationRequired(true)
        val keyGenerator: KeyGenerator = KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        keyGenerator.init(keyGenParams.build())
        return keyGenerator.generateKey()
    }

    private fun getCipher(): Cipher =
        Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_GCM + "/" + KeyProperties.ENCRYPTION_PADDING_NONE)


    /**
     * Recovery path: it removes the unusable keystore entry, generates a new key under the same
     * alias and returns an encrypt cipher on that key.
     */
    private fun onKeyInvalidatedException(): Cipher {
        deleteSecretKey()
        return getCipher().apply { init(Cipher.ENCRYPT_MODE, createSecretKey()) }
    }

    override fun encryptData(plaintext: String, cipher: Cipher): EncryptedData {
        // The returned bytes end with the GCM authentication tag, which the doFinal in decryptData
        // checks.
        val cipherText = cipher.doFinal(plaintext.toByteArray(Charset.forName("UTF-8")))
        return EncryptedData(cipherText, cipher.iv)
    }

    override fun decryptData(cipherText: ByteArray, cipher: Cipher): String {
        val plainText = cipher.doFinal(cipherText)
        return String(plainText, Charset.forName("UTF-8"))
    }

    override fun getSecretKey(): SecretKey? {
        val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        return try {
            // If there is no entry, getKey gives null, the cast fails, and the catch returns null.
            keyStore.getKey("biometric_encryption_key", null) as SecretKey
        }catch(e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getInitializedCipherForEncryption(): Cipher? {
        return try {
            // Each encryption setup generates a key under the fixed alias instead of loading the
            // stored one.
            getCipher().apply { init(Cipher.ENCRYPT_MODE, createSecretKey()) }
        } catch (ex: KeyPermanentlyInvalidatedException) {
            onKeyInvalidatedException()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getInitializedCipherForDecryption(initializationVector: ByteArray): Cipher? {
        return try {
            getCipher().apply {
                // The 128-bit tag length and the IV must match the encrypt side; if no key was
                // found or the IV is wrong, init throws and the method returns null.
                init(
                    Cipher.DECRYPT_MODE,
                    getSecretKey(),
                    GCMParameterSpec(
                        128,
                        initializationVector
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun deleteSecretKey(): Boolean {
        return try {
            val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            keyStore.deleteEntry("biometric_encryption_key")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
