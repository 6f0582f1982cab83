/*
 * Holds authentication session fields, each nullable with a null default, plus a validity check.
 */
package app.model

data class AuthSession(
    val metadataServerUrl: String? = null,
    val passwordExpired: Boolean? = null,
    val sandbox: Boolean? = null,
    val serverUrl: String? = null,
    val sessionId: String? = null,
    val userId: String? = null,
    val userInfo: TokenUserInfo? = null,
    val jwtToken: String? = null
) {
    fun isValid(): Boolean {
        // A null or empty sessionId, or a null userInfo, gives false.
        return sessionId?.isNotEmpty() == true &&
                userInfo?.isValid() ?: false
    }

}
