/*
 * Encrypts and decrypts strings with an RSA key pair that lives in the Android Keystore under one
 * fixed alias, using PKCS#1 padding. generateKey has to run before encrypt or decrypt can work,
 * and it creates the pair only when the alias is absent, so later calls keep the same key. encrypt
 * takes the public key from the alias's certificate, pushes the UTF-8 bytes through a
 * CipherOutputStream and returns Base64 text. decrypt reverses this with the private key. Each
 * call reopens the keystore, and the caught exceptions become null or false instead of being
 * thrown.
 */
package app.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.interfaces.RSAPublicKey
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal

object KeystoreRsaCipher {
    private val CHARSET = Charsets.UTF_8
    private val ANDROID_KEY_STORE = "AndroidKeyStore"
    private val ALGORITHM = "RSA"
    /**
     * The cipher is used with one RSA block, so each message must fit within the key's modulus
     * length minus the PKCS#1 padding overhead of 11 bytes.
     */
    private val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * All three public methods depend on this alias, so it must match the one generateKey creates.
     */
    private val KEY_ALIAS = "enelEDistKey"


    /**
     * The keystore is loaded with a null parameter and the key is read with a null password. If
     * the alias is missing, getKey returns null and the cast throws NullPointerException, which
     * decrypt catches.
     */
    private fun getPrivateKeyEntry(): PrivateKey {

        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)

        val secretKey = keyStore.getKey(KEY_ALIAS, null) as PrivateKey

        return secretKey
    }

    /**
     * The keystore holds no separate public key entry, so the key is read from the certificate
     * stored with the alias. A missing alias surfaces as NullPointerException, which encrypt
     * catches.
     */
    private fun getPublicKey(): RSAPublicKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)

        val secretKey = keyStore.getKey(KEY_ALIAS, null) as PrivateKey

        var publicKey = keyStore.getCertificate(KEY_ALIAS).publicKey as RSAPublicKey
        return publicKey
    }

    fun decrypt(cipherText: String): String? {
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)

            cipher.init(Cipher.DECRYPT_MODE, getPrivateKeyEntry())
            // CipherInputStream calls doFinal when the decoded bytes run out, so the whole
            // plaintext is produced once the single RSA block has been consumed.
            val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(Base64.decode(cipherText, Base64.DEFAULT)), cipher
            )
            // The plaintext length is not known in advance, so bytes are collected here and then
            // copied into an array.
            val values = ArrayList<Byte>()
            var nextByte: Int
            while (true) {
                nextByte = cipherInputStream.read()
                if (nextByte == -1) {
                    break
                }
                values.add(nextByte.toByte())
            }

            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]
            }

            // Decoding as UTF-8 matches the encoding encrypt uses, so "abc" comes back as its
            // three bytes.
            return String(bytes, 0, bytes.size, CHARSET)
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchPaddingException) {
        } catch (e: InvalidKeyException) {
        } catch (e: KeyStoreException) {
        } catch (e: CertificateException) {
        } catch (e: IOException) {
        } catch (e: UnrecoverableEntryException) {
        } catch (e: NullPointerException) {
        }

        // This line is reached only after one of the caught exceptions.
        return null
    }

    fun encrypt(initialText: String): String? {
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey())

            val outputStream = ByteArrayOutputStream()

            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(initialText.toByteArray(CHARSET))
            // Closing the stream triggers doFinal, which writes the RSA block. Without this call,
            // outputStream would stay empty.
            cipherOutputStream.close()

            // DEFAULT inserts line breaks into the Base64 text, and decrypt's Base64.DEFAULT
            // decode accepts them.
            val str = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
            return str
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchPaddingException) {
        } catch (e: InvalidKeyException) {
        } catch (e: CertificateException) {
        } catch (e: IOException) {
        } catch (e: KeyStoreException) {
        } catch (e: UnrecoverableEntryException) {
        } catch (e: NullPointerException) {

        }

        return null
    }

    /**
     * Returns true both when the key is created and when it already exists. It returns false only
     * for the caught exceptions.
     */
    fun generateKey(context: Context): Boolean {
        return try {

            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)

            // Create new key if needed
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The key is valid from now until 100 years later.
                end.add(Calendar.YEAR, 100)

                // The key purposes and PKCS1 padding set here must agree with TRANSFORMATION, or
                // cipher.init in encrypt and decrypt fails.
                val spec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).setCertificateSubject(
                    X500Principal(
                        java.lang.String.format("", KEY_ALIAS, context.packageName)
                    )
                ).setCertificateSerialNumber(BigInteger.ONE).setKeyValidityStart(start.time)
                    .setKeyValidityEnd(end.time).build()

                // Because the generator is bound to the AndroidKeyStore provider, generateKeyPair
                // stores the pair under the alias as a side effect.
                val generator = KeyPairGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE)
                generator.initialize(spec)

                val keyPair = generator.generateKeyPair()

            }
            true
        } catch (e: NoSuchAlgorithmException) {
            false
        } catch (e: NoSuchProviderException) {
            false
        } catch (e: InvalidAlgorithmParameterException) {
            false
        } catch (e: CertificateException) {
            false
        } catch (e: KeyStoreException) {
            false
        } catch (e: IOException) {
            false
        } catch (e: IllegalStateException) {
            false
        } catch (e: NullPointerException) {
            false
        }
    }
}
