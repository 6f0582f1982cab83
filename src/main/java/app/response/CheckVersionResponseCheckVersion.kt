/*
 * Pairs optional Android and iOS configuration objects, either of which may be null.
 */
package app.response

data class CheckVersionResponseCheckVersion(
    val androidConfig: CheckVersionAndroidConfigResponse? = null,
    val iOSConfig: CheckVersionIOSConfigResponse? = null
)
