/*
 * Creates a ComunePresenter with the fragment as its view. Its remaining arguments are resolved by
 * type from the injector, in constructor order: Persistence, then GetCurrentUserUseCase, then
 * GetComuneInteractor.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.ComunePresenter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

class PodFilterCityPresenterProvider(private val fragment: PODFilterCityFragment):
    (NoArgBindingKodein) -> ComunePresenter {

    override fun invoke(injector: NoArgBindingKodein): ComunePresenter {

        return ComunePresenter(
            fragment,
            injector.kodein.Instance(PodFilterCityRepositoryType(), null),
            injector.kodein.Instance(PodServiceGatewayType(), null),
            injector.kodein.Instance(PodCityProviderType(), null) )

    }

}
