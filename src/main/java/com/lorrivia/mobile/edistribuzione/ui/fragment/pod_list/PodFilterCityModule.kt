/*
 * Adds one binding to the fragment's injector. The PodItemView type given by
 * PodFilterCityPresenterBindType maps to a ProviderBinding that produces a ComunePresenter through
 * PodFilterCityPresenterProvider, which holds this module's fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

class PodFilterCityModule(private val fragment: PODFilterCityFragment):(Kodein.Builder) -> Unit{

    override fun invoke(builder: Kodein.Builder) {

        with(builder) {

            Bind(PodFilterCityPresenterBindType(), null, null) with
                    ProviderBinding(
                        PodFilterCityPresenterImplType(),
                        PodFilterCityPresenterProvider(this@PodFilterCityModule.fragment)
                    )
        }

    }

}
