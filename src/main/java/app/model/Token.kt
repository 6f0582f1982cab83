/*
 * Wraps an optional AuthSession; isValid delegates to it and reports false when the session is
 * absent.
 */
package app.model

data class Token(
    val result: AuthSession? = null
) {
    fun isValid(): Boolean {
        return result?.isValid() ?: false
    }
}
