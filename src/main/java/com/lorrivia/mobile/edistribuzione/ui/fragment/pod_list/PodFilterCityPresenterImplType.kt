/*
 * Type key naming ComunePresenter as the type the provider binding produces.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.ComunePresenter
import com.github.salomonbrys.kodein.TypeReference

internal class PodFilterCityPresenterImplType: TypeReference<ComunePresenter>()
