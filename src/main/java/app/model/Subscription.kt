package app.model

/**
 * One subscription of an e-Notify delete request (DeleteSubscriptionENotify.subscriptions):
 * the same user/service/subscription triple as SubscriptionsDeleteENotify.
 */
typealias Subscription = SubscriptionsDeleteENotify
