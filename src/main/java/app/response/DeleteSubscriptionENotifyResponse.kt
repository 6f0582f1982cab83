/*
 * Records the outcome of removing a user's subscription to a service.
 */
package app.response

data class DeleteSubscriptionENotifyResponse(


    var userId   : String? = null,
    var serviceId: String? = null,
    var outcome  : String? = null,

) {

    override fun toString(): String {
        return "DeleteSubscriptionENotifyResponse(" +
            "userId=" + userId + ", " +
            "serviceId=" + serviceId + ", " +
            "outcome=" + outcome +
        ")"
    }
}
