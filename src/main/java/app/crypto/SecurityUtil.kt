/*
 * Provides string helpers: a DES encrypt and decrypt pair that uses Base64 text, a message digest
 * written out through BigInteger, and a lookup of a string resource. encryptIt and decryptIt build
 * their DES key the same way on every call and use Cipher.getInstance("DES"), which applies the
 * provider's default mode and padding. They differ on failure: encryptIt prints the stack trace
 * and throws IllegalStateException, while decryptIt prints the stack trace and returns its input
 * unchanged.
 */
package app.crypto

import android.content.Context
import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import com.lorrivia.mobile.edistribuzione.R

object SecurityUtil {

	/**
	 * The input is turned into UTF-8 bytes, encrypted with a single doFinal call, and returned as
	 * Base64 text.
	 */
	fun encryptIt(value: String): String {
		try {
			val charset = Charset.forName("UTF8")
			val desKeySpec = DESKeySpec("".toByteArray(charset))
			val keyFactory = SecretKeyFactory.getInstance("DES")

			val key = keyFactory.generateSecret(desKeySpec)

			val charset1 = Charset.forName("UTF8")
			val clearTextBytes = value.toByteArray(charset1)
			val cipher = Cipher.getInstance("DES")
			cipher.init(Cipher.ENCRYPT_MODE, key)
			val encrypedValue = Base64.encodeToString(cipher.doFinal(clearTextBytes), Base64.DEFAULT)

			// Only the length is logged, so "hello" logs "Encrypted: 5 chars".
			Log.i("SecurityUtil", "Encrypted: " + value.length + " chars")
			return encrypedValue
		} catch (ex: InvalidKeyException) {
			ex.printStackTrace()
		} catch (ex: UnsupportedEncodingException) {
			ex.printStackTrace()
		} catch (ex: InvalidKeySpecException) {
			ex.printStackTrace()
		} catch (ex: NoSuchAlgorithmException) {
			ex.printStackTrace()
		} catch (ex: BadPaddingException) {
			ex.printStackTrace()
		} catch (ex: NoSuchPaddingException) {
			ex.printStackTrace()
		} catch (ex: IllegalBlockSizeException) {
			ex.printStackTrace()
		}
		// This line is reached only after one of the caught exceptions.
		throw IllegalStateException("Encryption failed")
	}

	/**
	 * The input is Base64-decoded, then DES-decrypted, then read back as UTF-8.
	 */
	fun decryptIt(value: String): String {
		try {
			val charset = Charset.forName("UTF8")
			val keySpec = DESKeySpec("".toByteArray(charset))

			val keyFactory = SecretKeyFactory.getInstance("DES")
			val key = keyFactory.generateSecret(keySpec)

			val encrypedPwdBytes = Base64.decode(value, Base64.DEFAULT)
			val cipher = Cipher.getInstance("DES")
			cipher.init(Cipher.DECRYPT_MODE, key)
			val decryptedValueBytes = cipher.doFinal(encrypedPwdBytes)
			val charset1 = Charsets.UTF_8
			return String(decryptedValueBytes, charset1)
		} catch (ex: InvalidKeyException) {
			ex.printStackTrace()
		} catch (ex: UnsupportedEncodingException) {
			ex.printStackTrace()
		} catch (ex: InvalidKeySpecException) {
			ex.printStackTrace()
		} catch (ex: NoSuchAlgorithmException) {
			ex.printStackTrace()
		} catch (ex: BadPaddingException) {
			ex.printStackTrace()
		} catch (ex: NoSuchPaddingException) {
			ex.printStackTrace()
		} catch (ex: IllegalBlockSizeException) {
			ex.printStackTrace()
		}


		// On a caught failure, the Base64 string passed in is returned as it is, so callers get
		// the input back instead of an error.
		return value
	}


	/**
	 * The bytes digested come from Kotlin's toByteArray, which defaults to UTF-8. With signum 1,
	 * BigInteger reads the digest as a positive magnitude, so a digest starting with byte 0xF0
	 * stays positive.
	 */
	@Throws(NoSuchAlgorithmException::class)
	fun md5Hash(input: String): String {
		val md = MessageDigest.getInstance("")
		val messageDigest = md.digest(input.toByteArray())

		// Convert byte array into signum representation
		val no = BigInteger(1, messageDigest)
		return java.lang.String.format("", no)
	}

	/**
	 * The value is read from the string resources through the given context.
	 */
	fun getEncrKey(context: Context): String {
		val encrKey = context.getString(R.string.encrKey)
		return encrKey
	}

}
