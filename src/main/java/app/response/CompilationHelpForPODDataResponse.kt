/*
 * Holds pod district, street, street number, toponym and ID, all defaulting to null.
 */
package app.response

data class CompilationHelpForPODDataResponse(
    val podDistrict: String? = null,
    val podStreet: String? = null,
    val podStreetNumber: String? = null,
    val podToponym: String? = null,
    val podID: String?=null
)
