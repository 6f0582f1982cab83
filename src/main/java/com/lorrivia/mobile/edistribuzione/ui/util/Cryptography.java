/*
 * Declares key and cipher operations: obtaining or deleting a secret key, and creating ciphers set
 * up for encryption or for decryption. It also turns a string plus a cipher into EncryptedData,
 * and cipher bytes back into a string.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public interface Cryptography {
    SecretKey getSecretKey();

    boolean deleteSecretKey();

    Cipher getInitializedCipherForEncryption() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException;

    /**
     * Takes the initialization vector bytes, which must be the ones used for the encryption being
     * reversed.
     */
    Cipher getInitializedCipherForDecryption(byte[] initVectorBytes);

    EncryptedData encryptData(String plainText, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    String decryptData(byte[] cipherText, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;
}
