/*
 * Wraps a pod identifier, status, error code, message and item list; every field may be null.
 */
package app.response

data class DailyLoadProfileResponse(
    val podId: String? = null,
    val status: String? = null,
    val errorCode: String? = null,
    val message: String? = null,
    val items: List<DailyLoadProfileItemResponse>? = null
)
