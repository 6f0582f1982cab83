/*
 * Pairs an optional request type string with a nullable SupplyPointBody payload.
 */
package app.model

data class CompilationHelp(
    val reqType: String? = null,
    val compilationHelpBody: SupplyPointBody? = null)
