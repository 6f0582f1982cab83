/*
 * Builds a first-page power decrease fragment. Its request, single-POD flag and compilation-help
 * flag go into the argument Bundle, so the fragment can read them back after Android recreates it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest

object PowerDecreaseFirstPageFragmentFactory {
    fun newInstance(powerDecreaseRequest: PowerDecreaseRequest, isOnePod: Boolean, podFromCompilationHelp: Boolean): PowerDecreaseFirstPageFragment {

        val fragment = PowerDecreaseFirstPageFragment()
        val arguments = Bundle()
        arguments.putParcelable("KEY_POWER_DECREASE_REQUEST", powerDecreaseRequest)
        arguments.putBoolean("KEY_ONE_POD", isOnePod)
        arguments.putBoolean("KEY_POD_FROM_COMPILATION_HELP", podFromCompilationHelp)

        fragment.setArguments(arguments)
        return fragment
    }
}
