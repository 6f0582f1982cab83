/*
 * Holds an optional publishing timestamp and measType string, each null by default.
 */
package app.response

data class PublishingInfoResponse(val publishingTs: String? = null,
                                  val measType: String? = null)
