/*
 * Type key under which the module binds the PodItemView presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.PodItemView
import com.github.salomonbrys.kodein.TypeReference

internal class PodFilterCityPresenterBindType: TypeReference<PodItemView>()
