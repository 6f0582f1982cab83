/*
 * Combines an optional meta part and an optional data part, and each is null by default.
 */
package app.response

data class SendFOCResponse(
	val sendFOCResponseMeta: SendFOCResponseMeta? = null,
	val sendFOCResponseData: SendFOCResponseData? = null
)
