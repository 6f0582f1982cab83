/*
 * Pairs a required result string with errors and sigle lists that default to empty rather than
 * null.
 */
package app.response

import app.model.ErrorDetails

data class GetSiglaProvinciaResponse(
    val result: String,
    val errors: List<ErrorDetails> = emptyList(),
    val sigle: List<GetSiglaProvinciaSigleResponse> = emptyList()
) {
    override fun toString(): String {
        return "GetSiglaProvinciaResponse(result=$result, errors=$errors, sigle=$sigle)"
    }
}
