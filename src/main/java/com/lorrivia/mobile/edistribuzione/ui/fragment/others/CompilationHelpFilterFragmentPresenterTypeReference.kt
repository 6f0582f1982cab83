package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterFragmentPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps CompilationHelpFilterFragmentPresenter as a runtime type argument that erasure would drop, so
 * Kodein can match the binding.
 */
internal class CompilationHelpFilterFragmentPresenterTypeReference : TypeReference<CompilationHelpFilterFragmentPresenter>()
