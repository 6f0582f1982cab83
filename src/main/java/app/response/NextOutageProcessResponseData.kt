/*
 * Describes a next action with text and options; options defaults to an empty list and is never
 * null.
 */
package app.response

data class NextOutageProcessResponseData(
    val action: String? = null,
    val textMessage: String? = null,
    val options: List<String> = emptyList(),
    val grammarParam: String? = null,
    val case: String? = null,
    val caseID: String? = null,
)
