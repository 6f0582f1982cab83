/*
 * Carries optional details of a deleted file, and each property defaults to null.
 */
package app.response

data class DeleteFileResponseData(

    val deletedFileContentDocumentID: String? = null,
    val deletedFileName: String? = null,
    val deletedFileTitle: String? = null,

    ) {
    /**
     * Replaces the generated toString, while equals, hashCode and copy are still generated.
     */
    override fun toString(): String {
        return "DeleteFileResponseData(deletedFileContentDocumentID=$deletedFileContentDocumentID, deletedFileName=$deletedFileName, deletedFileTitle=$deletedFileTitle)"
    }
}
