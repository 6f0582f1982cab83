/*
 * Holds a point of delivery and a year-month as optional strings, with no format check; toString
 * prints both.
 */
package app.model

data class SendComplianceStatusRequest (
    val pointOfDelivery : String? = null,
    val yearMonth       : String? = null
){
    override fun toString(): String {
        return "SendComplianceStatusRequest(pointOfDelivery=$pointOfDelivery, yearMonth=$yearMonth)"
    }
}
