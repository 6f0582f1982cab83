/*
 * Creates an OpenMeterPlanDescriptionFragment with an empty arguments Bundle, so its arguments are
 * never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan

import android.os.Bundle

object OpenMeterPlanDescriptionFragmentFactory {
    fun newInstance(): OpenMeterPlanDescriptionFragment {
        val fragment = OpenMeterPlanDescriptionFragment()
        fragment.arguments = Bundle()
        return fragment
    }
}
