/*
 * Builds a DeleteSubscription use case for Kodein, passing the bound SubscriptionApi and
 * ThreadExecutor in constructor order.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.subscription.DeleteSubscription
import api.SubscriptionApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object DeleteSubscriptionBinding : (NoArgBindingKodein) -> DeleteSubscription {
    /**
     * Both lookups are by type, so each type needs a binding before this runs.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        DeleteSubscription(provider.instance<SubscriptionApi>(), provider.instance<ThreadExecutor>())
}
