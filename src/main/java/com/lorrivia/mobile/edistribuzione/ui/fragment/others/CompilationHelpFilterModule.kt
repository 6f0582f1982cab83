/*
 * Kodein module for a CompilationHelpFilterFragment. It binds
 * CompilationHelpFilterFragmentPresenter to a provider, so each lookup creates a new
 * CompilationHelpFilterPresenterImpl tied to this fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterFragmentPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class CompilationHelpFilterModule(private val fragment:CompilationHelpFilterFragment): (Kodein.Builder) -> Unit  {

    override fun invoke(p1: Kodein.Builder) =
        p1.run{
            // The five instance() calls are resolved from other bindings in the same container
            // when the provider runs. A missing binding fails at retrieval, not at build time.
            bind<CompilationHelpFilterFragmentPresenter>() with provider { CompilationHelpFilterPresenterImpl(fragment,instance(),instance(),instance(),instance(),instance()) }
        }


}
