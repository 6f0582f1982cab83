/*
 * Describes one version-check message: an optional date window, title and text, a logout flag and
 * per-platform flags.
 */
package app.response

/**
 * Every field is nullable and defaults to null, so a message may carry any subset of them.
 */
data class CheckVersionResponseMessage(val startDate: String? = null,
                                       val endDate: String? = null,
                                       val title: String? = null,
                                       val message: String? = null,
                                       val forceLogout: Boolean? = null,
                                       val iOSPlatform: Boolean? = null,
                                       val androidPlatform: Boolean? = null)
