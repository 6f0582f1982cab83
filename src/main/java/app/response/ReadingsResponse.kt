/*
 * Same shape as the production input response, but its items hold ReadingsItemResponse entries.
 */
package app.response

data class ReadingsResponse(


    val podId: String? = null,

    val errorCode: String? = null,

    val status: String? = null,

    val items: List<ReadingsItemResponse> = emptyList()

) {
    override fun toString(): String {
        return "ReadingsResponse(podId=$podId, errorCode=$errorCode, status=$status, items=$items)"
    }
}
