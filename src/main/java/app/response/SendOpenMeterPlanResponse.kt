/*
 * Two nullable string fields, esito and descrizione, both defaulting to null.
 */
package app.response

data class SendOpenMeterPlanResponse (

	val esito: String? = null,

	val descrizione: String? = null
)
