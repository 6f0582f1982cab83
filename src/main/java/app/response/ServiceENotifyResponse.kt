/*
 * Describes a service by ID, name and available channels; fields are var, so equals and hashCode
 * change if a field is reassigned.
 */
package app.response

data class ServiceENotifyResponse(
        var serviceId:String? = null,
        var serviceName:String? = null,
        var availableChannels:List<String>? = null
) {
    override fun toString(): String {
        return "ServiceENotifyResponse(serviceId=$serviceId, serviceName=$serviceName, availableChannels=$availableChannels)"
    }
}
