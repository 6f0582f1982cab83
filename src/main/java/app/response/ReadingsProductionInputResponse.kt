/*
 * Carries a pod's production input readings with an error code and status, and items defaults to
 * an empty list.
 */
package app.response

data class ReadingsProductionInputResponse(


    val podId: String? = null,

    val errorCode: String? = null,

    val status: String? = null,

    val items: List<ReadingsProductionInputItemResponse> = emptyList()

) {
    override fun toString(): String {
        return "ReadingsProductionInputResponse(podId=$podId, errorCode=$errorCode, status=$status, items=$items)"
    }
}
