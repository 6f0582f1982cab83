/*
 * Carries an optional error code and description, each null by default.
 */
package app.response

data class DeleteDraftResponse(val errorCode: String? = null,
                               val errorDescription: String? = null)
