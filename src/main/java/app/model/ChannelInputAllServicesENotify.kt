/*
 * Optional channel name and status pair; both default to null, so the class can be built with no
 * arguments.
 */
package app.model

data class ChannelInputAllServicesENotify(
    val channelName: String? = null,
    val channelsStatus: String? = null
)
