/*
 * One dialog entry with an id, question text and integer priority, each possibly null.
 */
package app.response

data class GetDialogInfoResponseData(
	val id: String? = null,
	val question: String? = null,
	val priority: Int? = null
)
