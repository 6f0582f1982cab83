/*
 * Binds the new connection first-page presenter in Kodein. The binding is a provider, so each
 * retrieval builds a fresh UserviceLookupPresenter. It gets this fragment plus eight values that
 * instance() resolves by the constructor's parameter types, and each of those types needs its own
 * binding.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.UserviceLookupPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

/**
 * Because it is a (Kodein.Builder) -> Unit, it can serve directly as a builder block.
 */
class NewConnectionFragmentModule (private val fragment: NewConnectionFirstPageFragment) : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        with(builder) {
            // Presenter
            bind<NewConnectionFirstPageFragmentPresenter>() with provider {
                UserviceLookupPresenter(
                    fragment,
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
    }
}
