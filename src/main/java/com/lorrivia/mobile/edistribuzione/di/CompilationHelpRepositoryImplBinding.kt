/*
 * Kodein provider that builds a new CompilationHelpRepositoryImpl on each invoke, from the
 * untagged EnelApiService binding found through its own type token.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.enel.repository.CompilationHelpRepositoryImpl

internal object CompilationHelpRepositoryImplBinding : (NoArgBindingKodein) -> CompilationHelpRepositoryImpl {
    override fun invoke(it: NoArgBindingKodein) = CompilationHelpRepositoryImpl(it.kodein.Instance(CompilationHelpRepositoryImplEnelApiRef(), null))
}
