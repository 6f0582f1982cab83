/*
 * Carries one optional validFrom text, printed under the label ValidateMeasureInfoResponse.
 */
package app.response

data class MeasureValidity(
        val validFrom: String? = null) {
    override fun toString(): String {
        return "ValidateMeasureInfoResponse(validFrom=$validFrom)"
    }
}
