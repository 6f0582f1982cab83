/*
 * Holds a single optional url, which is null when nothing is passed.
 */
package app.response

data class GetPDFUrlResponseData(

	val url: String? = null
){

	override fun toString() = "GetPDFUrlResponseData(url=$url)"
}
