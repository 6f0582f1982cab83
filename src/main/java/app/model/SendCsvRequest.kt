/*
 * Holds a point of delivery, date range bounds and a magnitude as nullable strings; nothing here
 * checks the bounds' format or order.
 */
package app.model

data class SendCsvRequest (

  val pointOfDelivery : String? = null,
  val rangeDateFrom   : String? = null,
  val rangeDateTo     : String? = null,
  val magnitude       : String? = null

) {
    override fun toString(): String {
        return "SendCsvRequest(pointOfDelivery=$pointOfDelivery, rangeDateFrom=$rangeDateFrom, rangeDateTo=$rangeDateTo, magnitude=$magnitude)"
    }
}
