/*
 * Holds an error code and description, a draft ID, a send date and an eligibility code, all
 * nullable strings.
 */
package app.response

data class SendFOCResponseData(
	val errorCode: String? = null,
	val errorDescription: String? = null,
	val draftID: String? = null,
	val sendDate: String? = null,
	val eligibilityCode: String? = null
)
