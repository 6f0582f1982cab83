/*
 * Wraps a request type and a GetPdfUrlBody, whose own toString text is nested into this one.
 */
package app.model

data class GetPdfUrlRequest(val reqType: String? = null, val getPDFUrlBody: GetPdfUrlBody? = null) {
    override fun toString(): String = "GetPDFUrl(reqType=$reqType, getPDFUrlBody=$getPDFUrlBody)"
}
