/*
 * Holds a flat status, integer code and message with no separate meta or data wrapper, all null by
 * default.
 */
package app.response

data class SendEnergyWithDrawnResponse(
	val status: String? = null,
	val code: Int? = null,
	val message: String? = null
)
