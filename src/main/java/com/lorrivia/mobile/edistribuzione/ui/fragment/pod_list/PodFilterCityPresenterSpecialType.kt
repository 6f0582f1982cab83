/*
 * Type key the fragment uses to look up its PodItemView presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.PodItemView
import com.github.salomonbrys.kodein.TypeReference

internal class PodFilterCityPresenterSpecialType: TypeReference<PodItemView>()
