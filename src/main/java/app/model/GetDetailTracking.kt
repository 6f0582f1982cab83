/*
 * Holds an optional order ID, order type and channel, each null by default.
 */
package app.model

data class DetailTracking(val orderID: String? = null , val orderType: String? = null , val channel: String? = null)
