/*
 * Holds a single nullable url string, null when none is supplied.
 */
package app.response

data class GetPDFReceiptUrlResponseData(
  val url: String? = null
)
