/*
 * Carries a file download as a content string plus its content type and disposition, all optional.
 */
package app.response

data class DownloadFileResponse(
    val binaryContent: String? = null,
    val contentType: String? = null,
    val contentDisposition: String? = null
) {
    override fun toString(): String {
        return "DownloadFileResponse(binaryContent=$binaryContent, contentType=$contentType, contentDisposition=$contentDisposition)"
    }
}
