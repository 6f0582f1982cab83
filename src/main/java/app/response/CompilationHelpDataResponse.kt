/*
 * Holds an outcome, its description and a list of pod entries that defaults to empty.
 */
package app.response

data class CompilationHelpDataResponse(
    val outcome: String? = null,
    val descrOutcome: String? = null,
    val pod: List<PodDetails> = emptyList()
)
