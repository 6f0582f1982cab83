/*
 * All seven fields are nullable strings; sendDate and pdfUrl stay unparsed text here.
 */
package app.response

data class SendDraftResponseData(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val draftID: String? = null,
    val sendDate: String? = null,
    val eligibilityCode: String? = null,
    val eligibilityMessage: String? = null,
    val pdfUrl: String? = null
)
