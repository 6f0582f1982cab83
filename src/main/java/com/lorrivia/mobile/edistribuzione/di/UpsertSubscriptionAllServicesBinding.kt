/*
 * Gives Kodein a factory that builds UpsertSubscriptionAllServices from the bound SubscriptionApi
 * and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.subscription.UpsertSubscriptionAllServices
import api.SubscriptionApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object UpsertSubscriptionAllServicesBinding : (NoArgBindingKodein) -> UpsertSubscriptionAllServices {
    /**
     * It uses the same SubscriptionApi binding as the other subscription factories, and the lookup
     * throws if that binding is absent.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        UpsertSubscriptionAllServices(provider.instance<SubscriptionApi>(), provider.instance<ThreadExecutor>())
}
