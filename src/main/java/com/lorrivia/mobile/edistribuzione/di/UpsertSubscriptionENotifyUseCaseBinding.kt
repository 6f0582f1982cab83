/*
 * Builds an UpsertSubscriptionENotifyUseCase for Kodein, wiring in the container's SubscriptionApi
 * and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.subscription.UpsertSubscriptionENotifyUseCase
import api.SubscriptionApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object UpsertSubscriptionENotifyUseCaseBinding : (NoArgBindingKodein) -> UpsertSubscriptionENotifyUseCase {
    /**
     * Both dependencies are resolved by type on each call, in constructor order, and nothing is
     * kept between calls.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        UpsertSubscriptionENotifyUseCase(provider.instance<SubscriptionApi>(), provider.instance<ThreadExecutor>())
}
