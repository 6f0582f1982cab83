package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpView
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps CompilationHelpView as a runtime type argument that erasure would drop, so
 * Kodein can match the binding.
 */
internal class CompilationHelpViewTypeReference : TypeReference<CompilationHelpView>()
