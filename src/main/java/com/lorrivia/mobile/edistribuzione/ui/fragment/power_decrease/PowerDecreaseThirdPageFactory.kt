/*
 * Creates a PowerDecreaseThirdPageFragment and stores the given PowerDecreaseRequest, as a
 * Parcelable, in a new arguments Bundle before returning it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest

object PowerDecreaseThirdPageFactory {
    fun newInstance(powerDecreaseRequest: PowerDecreaseRequest): PowerDecreaseThirdPageFragment = PowerDecreaseThirdPageFragment().apply {
        arguments = Bundle().apply {
            // This key differs from the second page's key, so reading it back requires this exact
            // string.
            putParcelable("KEY_DEMOLITION_GRIP_REQUEST", powerDecreaseRequest)
        }
    }
}
