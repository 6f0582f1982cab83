package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsFormView
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for resolving a ShiftImplantsFormView from Kodein.
 */
internal class ShiftImplantsFormViewReference: TypeReference<ShiftImplantsFormView>()
