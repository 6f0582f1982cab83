/*
 * Has the same five nullable String fields as CheckVersionAndroidConfigResponse, each null by
 * default.
 */
package app.response

data class CheckVersionIOSConfigResponse (
    val currentVersion: String? = null,
    val forceUpdate: String? = null,
    val title: String? = null,
    val message: String? = null,
    val urlStore: String? = null
)
