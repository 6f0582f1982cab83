package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterFourthPageFragmentPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * This has the same type as ShiftCounterFourthPageFragmentPresenterTypeReference, so a binding under it satisfies
 * the fragment's lookup.
 */
internal class ShiftCounterPresenterTypeReference : TypeReference<ShiftCounterFourthPageFragmentPresenter>()
