/*
 * Type token that carries the full type ShiftCounterFourthPageFragmentPresenter, so Kodein can
 * resolve that presenter by it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterFourthPageFragmentPresenter
import com.github.salomonbrys.kodein.TypeReference

internal class ShiftCounterFourthPageFragmentPresenterTypeReference : TypeReference<ShiftCounterFourthPageFragmentPresenter>()
