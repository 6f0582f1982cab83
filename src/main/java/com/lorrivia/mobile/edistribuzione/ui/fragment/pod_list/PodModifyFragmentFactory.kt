/*
 * Builds a PODModifyFragment whose arguments hold the given POD id under "KEY_POD_ID".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PodModifyFragmentFactory {

    fun newInstance(podId: String) = PODModifyFragment().apply {
        arguments = Bundle().apply {
            putString("KEY_POD_ID", podId)
        }
    }
}
