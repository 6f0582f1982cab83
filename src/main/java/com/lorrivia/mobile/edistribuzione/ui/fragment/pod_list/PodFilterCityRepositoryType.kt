/*
 * Type key used to resolve Persistence for ComunePresenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.github.salomonbrys.kodein.TypeReference
import persistence.Persistence

internal class PodFilterCityRepositoryType: TypeReference<Persistence>()
