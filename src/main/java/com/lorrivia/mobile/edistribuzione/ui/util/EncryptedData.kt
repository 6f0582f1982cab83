package com.lorrivia.mobile.edistribuzione.ui.util

/**
 * The container for encrypted data.
 *
 * @param cipherText encrypted data
 * @param initializationVector initialisation vector used during encryption.
 */
data class EncryptedData(val cipherText: ByteArray, val initializationVector: ByteArray)
