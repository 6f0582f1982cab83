/*
 * Carries one required, non-null email for a user data request.
 */
package app.model

data class GetUserDataRequest(val email: String) {
    override fun toString(): String = "GetUserData(email=$email)"
}
