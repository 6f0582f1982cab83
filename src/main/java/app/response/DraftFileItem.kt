package app.response

/**
 * One file attached to a draft, as the draft detail lists it.
 */
data class DraftFileItem(
    val contentDocumentID: String? = null,
    val contentVersionID: String? = null,
    val fileTitle: String? = null,
    val fileType: String? = null,
    val fileName: String? = null,
    val fileSize: String? = null,
    val fileTypology: String? = null
)
