/*
 * Describes an uploaded file by document and version IDs, type, name, Float size and typology, all
 * nullable.
 */
package app.response

data class UploadedFileList(
    val contentDocumentID: String? = null,
    val contentVersionID: String? = null,
    val fileType: String? = null,
    val fileName: String? = null,
    val fileSize: Float? = null,
    val fileTypology: String? = null
)
