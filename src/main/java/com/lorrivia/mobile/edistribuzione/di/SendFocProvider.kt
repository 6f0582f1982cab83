/*
 * Kodein provider that creates SendFoc with a FocApi and a ThreadExecutor resolved from the
 * container.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.talvelio.SendFoc
import api.FocApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor

internal object SendFocProvider : (NoArgBindingKodein) -> SendFoc {
    /**
     * Anonymous TypeReference objects keep each generic type for the lookup, and the null tag
     * selects untagged bindings.
     */
    override fun invoke(binding: NoArgBindingKodein): SendFoc = SendFoc(binding.kodein
                                .Instance(object : 
    TypeReference<FocApi>() {
    }, null), binding.kodein.Instance(object : 
    TypeReference<ThreadExecutor>() {
    }, null))
}
