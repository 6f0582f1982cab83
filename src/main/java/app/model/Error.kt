package app.model

/**
 * Inside package app.model, an unqualified Error means this class, not kotlin.Error.
 */
data class Error(
    val description: String? = null,
    val code: String? = null
)
