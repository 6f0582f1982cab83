/*
 * Builds a GetSubscriptions use case for Kodein, wiring in the container's SubscriptionApi and
 * ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.subscription.GetSubscriptions
import api.SubscriptionApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object GetSubscriptionsBinding : (NoArgBindingKodein) -> GetSubscriptions {
    /**
     * Argument order must match the constructor, with SubscriptionApi first and ThreadExecutor
     * second.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        GetSubscriptions(provider.instance<SubscriptionApi>(), provider.instance<ThreadExecutor>())
}
