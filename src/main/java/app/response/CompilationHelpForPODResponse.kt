/*
 * Holds an optional error code and description, with data entries defaulting to an empty list.
 */
package app.response

data class CompilationHelpForPodResponse(
        val errorCode: String? = null,
        val errorDescription: String? = null,
        val data: List<CompilationHelpForPODDataResponse> = listOf()
){

}
