/*
 * Groups a user with lists of services, subscriptions and delegated subscriptions. All four
 * properties are mutable and nullable, so they can be set after construction. Own and delegated
 * subscriptions share one element type.
 */
package app.response

data class GetSubscriptionsENotifyResponse (
    var user : UserNotifyResponse? = null,
    var services : List<ServiceENotifyResponse>? = null,
    var subscriptions : List<SubscriptionsENotifyResponse>? = null,
    var delegatedSubscriptions : List<SubscriptionsENotifyResponse>? = null
){
        override fun toString(): String {
                return "GetSubscriptionsENotifyResponse(user=$user, services=$services, subscriptions=$subscriptions, delegatedSubscriptions=$delegatedSubscriptions)"
        }

}
