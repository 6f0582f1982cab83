/*
 * Wraps one optional LocationData, which is how PodDetails reaches a pod's location.
 */
package app.response

data class PodSupplyData(
        val podLocationData: LocationData? = null
) {
    override fun toString(): String {
        return "CompilationHelpResponsePODSupplyData(podLocationData=$podLocationData)"
    }
}
