package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionFirstPageFragmentPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the generic type at runtime, so Kodein can resolve NewConnectionFirstPageFragmentPresenter.
 */
internal class NewConnectionFirstPageFragmentPresenterTypeReference : TypeReference<NewConnectionFirstPageFragmentPresenter>() {}
