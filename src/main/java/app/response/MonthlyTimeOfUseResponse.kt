/*
 * Carries a pod id, an error code and a message beside a nullable list of
 * MonthlyTimeOfUseItemResponse items.
 */
package app.response

data class MonthlyTimeOfUseResponse(
    val podId: String? = null,
    val errorCode: String? = null,
    val message: String? = null,
    val collectionItems: List<MonthlyTimeOfUseItemResponse>? = null
)
