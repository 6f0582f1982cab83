package app.model

/**
 * The compilation-help search body under the name its callers use.
 */
typealias SupplyPointBody = CompilationHelpBody
