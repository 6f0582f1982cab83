/*
 * Type key used to resolve the GetComuneInteractor for ComunePresenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import app.usecase.GetComuneInteractor
import com.github.salomonbrys.kodein.TypeReference

internal class PodCityProviderType: TypeReference<GetComuneInteractor>()
