/*
 * Holds a user's id and email, both nullable with null defaults.
 */
package app.response

data class GetUserInfoResponse (
	val userID: String? = null,

	val email: String? = null
)
