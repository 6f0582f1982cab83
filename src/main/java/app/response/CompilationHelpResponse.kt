/*
 * Pairs optional error fields with a single data object that stays null unless supplied.
 */
package app.response

data class CompilationHelpResponse(
        val errorCode: String? = null,
        val errorDescription: String? = null,
        val data: CompilationHelpDataResponse? =null
){}
