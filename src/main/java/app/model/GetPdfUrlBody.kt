/*
 * Holds an optional operation type and draft ID, nested inside GetPdfUrlRequest.
 */
package app.model

data class GetPdfUrlBody(val operationType: Int? = null, val draftID: String? = null) {
    override fun toString(): String = "GetPDFUrlBody(operationType=$operationType, draftID=$draftID)"
}
