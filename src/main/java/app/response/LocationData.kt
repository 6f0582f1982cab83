/*
 * Groups optional address parts: toponym, street, street number and city.
 */
package app.response

data class LocationData(
    val toponym: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val city: String? = null
) {
    /**
     * The text output is labelled CompilationHelpResponsePODSupplyDataLocationData, not with the
     * class name.
     */
    override fun toString(): String =
        "CompilationHelpResponsePODSupplyDataLocationData(toponym=$toponym, street=$street, " +
            "streetNumber=$streetNumber, city=$city)"
}
