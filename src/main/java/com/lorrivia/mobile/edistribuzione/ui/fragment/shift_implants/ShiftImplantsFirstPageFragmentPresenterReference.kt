package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsFirstPageFragmentPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for resolving a ShiftImplantsFirstPageFragmentPresenter from Kodein.
 */
internal class ShiftImplantsFirstPageFragmentPresenterReference: TypeReference<ShiftImplantsFirstPageFragmentPresenter>()
