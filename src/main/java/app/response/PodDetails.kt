/*
 * Describes a pod by order, ID and street address, with its location nested two levels down,
 * through PodSupplyData and then LocationData.
 */
package app.response

data class PodDetails(
        val orderID: String? = null,
        val podID: String? = null,
        val podDistrict: String? = null,
        val podStreet: String? = null,
        val podStreetNumber: String? = null,
        val podToponym: String? = null,
        val supplyData: PodSupplyData? = null
) {
    /**
     * Uses the label CompilationHelpResponsePOD, and supplyData is printed through its own
     * toString.
     */
    override fun toString(): String {
        return "CompilationHelpResponsePOD(orderID=$orderID, podID=$podID," +
                " podDistrict=$podDistrict, podStreet=$podStreet, podStreetNumber=$podStreetNumber," +
                " podToponym=$podToponym, supplyData=$supplyData)"
    }
}
