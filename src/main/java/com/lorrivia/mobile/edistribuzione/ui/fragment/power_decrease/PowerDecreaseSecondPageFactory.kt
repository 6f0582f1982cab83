/*
 * Creates a PowerDecreaseSecondPageFragment and attaches the given PowerDecreaseRequest, as a
 * Parcelable, to a new arguments Bundle before returning it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest

object PowerDecreaseSecondPageFactory {
    fun newInstance(powerDecreaseRequest: PowerDecreaseRequest): PowerDecreaseSecondPageFragment = PowerDecreaseSecondPageFragment().apply {
        arguments = Bundle().apply {
            // Reading the request back requires this exact key string.
            putParcelable("KEY_POWER_DECREASE_REQUEST", powerDecreaseRequest)
        }
    }
}
