/*
 * All four strings are non-null with no defaults, so every one must be supplied; the date bounds
 * are plain strings, unchecked here.
 */
package app.model

data class SendEnergyWithDrawnRequest(
    val pointofdelivery: String,
    val rangeDateFrom: String,
    val rangeDateTo:String,
    val typology:String
)
