package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState

/**
 * This class lets the client get responses after a value was selected on the spinner
 *
 * @constructor
 *
 * @param fragment
 */
class IncentiveSpinnerListener(private val fragment: GSETernaIncentiveFragment) : AdapterView.OnItemSelectedListener {

    /**
     * Respond to select item on the spinner
     *
     * @param parentView
     * @param selectedItemView
     * @param position
     * @param id
     */
    override fun onItemSelected(
        parentView: AdapterView<*>,
        selectedItemView: View?,
        position: Int,
        id: Long
    ) {
        // Skip the selection fired when the fragment is first shown
        if (!ChartState.firstIncentiveFragmentInstance) {
            // Reads the spinner's current item instead of using position. view!! throws if the
            // fragment's view is already gone.
            fragment.incentiveSelectListener?.onIncentiveSelected(
                fragment.view!!.findViewById<Spinner>(R.id.spinnerMenuIncentiveSelection).selectedItem.toString()
            )
        }
        // The flag is cleared on every selection, so once it is set only the next selection is
        // skipped.
        ChartState.firstIncentiveFragmentInstance = false
    }

    /**
     * Respond when no value has been selected on the spinner
     *
     * @param parentView
     */
    override fun onNothingSelected(parentView: AdapterView<*>) {
    }
}
