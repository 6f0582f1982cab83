/*
 * Holds one entry of OpenMeterPlanResponse as nullable strings defaulting to null.
 */
package app.response

data class OpenMeterPlanItemResponse(
  val tipoIntervento: String? = null,
  val stato: String? = null,
  val annoPianificazione: String? = null,
  val mesePianificazione: String? = null,
  val esecutoreLavori: String? = null,
  val numeroTelefono: String? = null,
  var dataEsecuzioneIntervento: String? = null,
  var dataConsuntivazioneIntervento: String? = null,
  var idFilenet: String? = null,
)
