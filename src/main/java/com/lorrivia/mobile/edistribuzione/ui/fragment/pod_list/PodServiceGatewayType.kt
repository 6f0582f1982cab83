/*
 * Type key used to resolve GetCurrentUserUseCase for ComunePresenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import app.usecase2.GetCurrentUserUseCase
import com.github.salomonbrys.kodein.TypeReference

internal class PodServiceGatewayType: TypeReference<GetCurrentUserUseCase>()
