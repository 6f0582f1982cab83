/*
 * Process-wide holder of the POD code last written by PodSpinnerItemSelectedListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

object SelectedPodHolder {
    var selectedPod: String = ""
}
