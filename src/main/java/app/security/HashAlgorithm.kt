package app.security

/**
 * The digests Hasher computes; value is the MessageDigest algorithm name.
 */
enum class HashAlgorithm(val value: String) {
    SHA_256("SHA-256")
}
