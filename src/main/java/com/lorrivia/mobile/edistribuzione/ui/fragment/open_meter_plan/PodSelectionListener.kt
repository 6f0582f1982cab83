/*
 * Handles item selection on the open meter plan POD list, either loading the chosen POD's supply
 * and notifying the listener, or flagging the POD as unsupported.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanPodsPresenter

class PodSelectionListener(private val fragment: OpenMeterPlanPODFragment) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // A null podId makes this comparison false, so PODs without an id go to the unsupported
        // branch.
        if(fragment.getSelectedPOD().podId?.startsWith("IT001E") == true){
            (fragment.presenter as OpenMeterPlanPodsPresenter).getSupplyByPod(fragment.getSelectedPOD())
            fragment.itemSelectListener?.onPodSelected(fragment.getSelectedPOD())
        }
        else{
            fragment.podNotSupported()
        }
    }
}
