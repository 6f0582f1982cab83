/*
 * Models the data of a version-check response: optional token and check result, messages, and an
 * outage configuration.
 */
package app.response

/**
 * Only outageConfig has no default, so every construction must supply it.
 */
data class CheckVersionResponseData(val token: String? = null,
                                    val checkVersion: CheckVersionResponseCheckVersion? = null,
                                    val messages: List<CheckVersionResponseMessage> = emptyList(),
                                    val outageConfig: CheckVersionResponseOutageConfig)
