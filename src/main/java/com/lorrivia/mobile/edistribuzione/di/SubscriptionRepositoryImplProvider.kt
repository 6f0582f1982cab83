/*
 * Builds a SubscriptionRepositoryImpl from the EnelApiService that Kodein resolves through
 * SubscriptionRepositoryImplTypeRef, using the null tag to pick the untagged binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.SubscriptionRepositoryImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SubscriptionRepositoryImplProvider : Function1<NoArgBindingKodein, SubscriptionRepositoryImpl> {
    override fun invoke(binding: NoArgBindingKodein) = SubscriptionRepositoryImpl(binding.kodein.Instance(SubscriptionRepositoryImplTypeRef(), null))
}
