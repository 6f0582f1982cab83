/*
 * Carries error code and description beside optional data holding a url.
 */
package app.response

data class GetPDFReceiptUrlResponse(
  val errorCode: String? = null,
  val errorDescription: String? = null,
  val getPDFReceiptUrlResponseData: GetPDFReceiptUrlResponseData? = null,
)
