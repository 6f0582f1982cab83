/*
 * Links a userId to lists of channel inputs and service names, each of which may be null.
 */
package app.model

data class UpsertSubscriptionAllServicesENotify(
    val userId: String? = null,
    val channelsInput: List<ChannelInputAllServicesENotify>? = null,
    val listOfServices: List<String>? = null
)
