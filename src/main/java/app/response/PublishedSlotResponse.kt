/*
 * Holds an optional magnitude label, slot id, value and three integer activeEnergy fields, all
 * defaulting to null when omitted.
 */
package app.response

data class PublishedSlotResponse(

    val magnitude: String? = null,

    val slotId: String? = null,

    val value: Int? = null,

    val activeEnergyF1: Int? = null,

    val activeEnergyF2: Int? = null,

    val activeEnergyF3: Int? = null
){

	override fun toString() = "PublishedSlotResponse(magnitude=$magnitude, slotId=$slotId, value=$value, activeEnergyF1=$activeEnergyF1, activeEnergyF2=$activeEnergyF2, activeEnergyF3=$activeEnergyF3)"
}
