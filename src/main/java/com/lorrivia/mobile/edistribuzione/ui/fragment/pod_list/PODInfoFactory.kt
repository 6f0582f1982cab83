/*
 * Builds a PODInfoFragment that carries the given POD string in its arguments under the key
 * KEY_POD_PED.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PODInfoFactory {

    fun newInstance(peD_POD: String): PODInfoFragment {

        val fragment = PODInfoFragment()
        val args = Bundle()
        args.putString("KEY_POD_PED", peD_POD)
        fragment.arguments = args

        return fragment
    }
}
