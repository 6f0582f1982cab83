/*
 * Pairs optional error fields with optional nested url data; toString embeds the nested object's
 * own string.
 */
package app.response

data class GetPDFUrlResponse(

	val errorCode: String? = null,

	val errorDescription: String? = null,

	val getPDFUrlResponseData: GetPDFUrlResponseData? = null
){

	override fun toString() = "GetPDFUrlResponse(errorCode=$errorCode, errorDescription=$errorDescription, getPDFUrlResponseData=$getPDFUrlResponseData)"
}
