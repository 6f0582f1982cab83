/*
 * Holds version-check settings as nullable strings, each defaulting to null when absent.
 */
package app.response

data class CheckVersionAndroidConfigResponse (
    val currentVersion: String? = null,
    val forceUpdate: String? = null,
    val title: String? = null,
    val message: String? = null,
    val urlStore: String? = null
)
