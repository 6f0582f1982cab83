/*
 * Holds a status, numeric code and message, each defaulting to null.
 */
package app.response

data class GetOutagesInfoResponseMeta(
  val status: String? = null,
  val code: Int? = null,
  val message: String? = null,
)
