/*
 * Pairs nullable metadata with a nullable list of GetSurveyOutageResponseData entries.
 */
package app.response

data class GetSurveyOutageResponse(
    val meta: GetSurveyOutageResponseMeta? = null,
    val data: List<GetSurveyOutageResponseData>? = null
)
