package app.security

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Hasher {

    /**
     * Hashes the given value with the given algorithm and returns it as a hex string,
     * or an empty string if the algorithm is not available.
     */
    fun hash(value: String?, algorithm: HashAlgorithm): String {
        if (value == null) throw IllegalArgumentException("value in hash method cannot be Null")
        try {
            val md = MessageDigest.getInstance(algorithm.value)
            md.update(value.toByteArray())

            val byteData = md.digest()


            // convert the bytes to hex format
            val sb = StringBuilder()
            var i = 0
            while (i < byteData.size) {
                // Masking with 0xff turns a negative byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff".
                var tempHexValue = Integer.toHexString(0xff and byteData[i].toInt())
                // Pad to two digits, so 0x0a gives "a" and then "0a". The output is always twice
                // the digest length.
                while (tempHexValue.length < 2)
                    tempHexValue = "0$tempHexValue"

                sb.append(tempHexValue)
                i++
            }
            return sb.toString()
        } catch (e1: NoSuchAlgorithmException) {
            e1.printStackTrace()
            return ""
        }

    }

}
