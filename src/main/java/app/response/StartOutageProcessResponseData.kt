/*
 * Holds nullable text fields plus a non-null options list that defaults to empty when not
 * supplied.
 */
package app.response

data class StartOutageProcessResponseData (
    val action: String? = null,
    val textMessage: String? = null,
    val options: List<String> = listOf(),
    val grammarParam: String? = null,
    val case: String? = null,
    val caseID: String? = null
)
