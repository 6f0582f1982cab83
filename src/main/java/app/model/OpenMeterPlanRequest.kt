/*
 * Holds the single optional idPod for opening a meter plan.
 */
package app.model

data class OpenMeterPlanRequest(val idPod: String? = null) {
    override fun toString(): String = "OpenMeterPlanRequest(idPod=$idPod)"
}
