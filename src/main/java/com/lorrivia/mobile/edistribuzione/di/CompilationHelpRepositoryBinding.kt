/*
 * Kodein provider that builds a new CompilationHelpRepository on each invoke, from the untagged
 * EnelApiService binding found through its own type token.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.enel.repository.CompilationHelpRepository

internal object CompilationHelpRepositoryBinding : (NoArgBindingKodein) -> CompilationHelpRepository {
    override fun invoke(it: NoArgBindingKodein) = CompilationHelpRepository(it.kodein.Instance(CompilationHelpRepositoryEnelApiRef(), null))
}
