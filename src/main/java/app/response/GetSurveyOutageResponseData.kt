/*
 * Each entry has an id, question text and integer priority, all nullable.
 */
package app.response

data class GetSurveyOutageResponseData(
    val id: String? = null,
    val question: String? = null,
    val priority: Int? = null
)
