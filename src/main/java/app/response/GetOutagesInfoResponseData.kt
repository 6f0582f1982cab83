/*
 * Holds flags and name and address strings; the Boolean flags are nullable, so an absent flag
 * differs from false.
 */
package app.response

data class GetOutagesInfoResponseData(
    val isMT: Boolean? = null,
    val isInactive: Boolean? = null,
    val isVip: Boolean? = null,
    val isHolder: Boolean? = null,
    val message: String? = null,
    val addressPOD: String? = null,
    val firstNamePOD: String? = null,
    val lastNamePOD: String? = null
)
