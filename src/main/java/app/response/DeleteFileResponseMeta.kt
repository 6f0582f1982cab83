/*
 * Status text and numeric code for a file deletion, both null unless given.
 */
package app.response

data class DeleteFileResponseMeta(

    val status: String? = null,
    val code: Int? = null

) {
    override fun toString(): String {
        return "DeleteFileResponseMeta(status=$status, code=$code)"
    }
}
