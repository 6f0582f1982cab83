/*
 * Compliance status for a pod; omitted fields default to null, and items defaults to an empty
 * list.
 */
package app.response

data class ComplianceStatusResponse(

    val podId: String? = null,
    val message: String? = null,
    val errorCode: String? = null,
    val status : String? = null,
    val items: List<ComplianceStatusItem> = emptyList()

)
