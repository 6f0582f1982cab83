/*
 * Holds status and code metadata for a commons service response.
 */
package app.response

data class GetUserviceCommonsResponseMeta(val status: String? = null, val code: Int? = null)
