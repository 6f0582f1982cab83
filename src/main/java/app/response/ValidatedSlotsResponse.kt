/*
 * Slot data with magnitude, id, value and three eattn fields; every property is nullable and
 * defaults to null.
 */
package app.response

data class ValidatedSlotsResponse(
    val magnitude: String? = null,
    val slotId: String? = null,
    val value: Int? = null,
    val eattn1 : Int? = null,
    val eattn2 : Int? = null,
    val eattn3 : Int? = null
)
