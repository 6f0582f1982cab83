/*
 * A Kodein module for the first shift-implants page: applied to a Kodein.Builder, it binds the
 * page presenter type to a provider, so each retrieval builds a new ShiftImplantsAddressPresenter
 * tied to this fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsAddressPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsFirstPageFragmentPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class ShiftImplantsFirstPageModule(private val fragment: ShiftImplantsFirstPageFragment) :
    (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        with(builder) {
            bind<ShiftImplantsFirstPageFragmentPresenter>() with
                    provider {
                        // Each of the eight instance() calls is resolved by type from the
                        // container's bindings whenever a presenter is built.
                        ShiftImplantsAddressPresenter(
                            fragment, instance(), instance(), instance(),
                            instance(), instance(), instance(), instance(), instance()
                        )
                    }
        }
    }
}
