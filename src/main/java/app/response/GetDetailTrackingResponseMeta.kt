/*
 * Carries the status, numeric code and message of a tracking response.
 */
package app.response

data class GetDetailTrackingResponseMeta(val status: String? = null,
                                         val code: Int? = null,
                                         val message: String? = null)
