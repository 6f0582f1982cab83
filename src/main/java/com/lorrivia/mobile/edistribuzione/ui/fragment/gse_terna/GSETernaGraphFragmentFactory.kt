/*
 * Builds a GSETernaGraphFragment and packs the readings type, compliance-status list, incentive
 * name and scroll flag into its argument Bundle; the last three use keys from
 * GSETernaTableFragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType

object GSETernaGraphFragmentFactory {

    fun newInstance(
        readingsType: ReadingsType,
        complianceStatus: ArrayList<ComplianceStatusParcelable>,
        incentive: String?,
        scrollToTheBottom: Boolean
    ): GSETernaGraphFragment {
        val fragment = GSETernaGraphFragment()
        val bundle = Bundle()
        bundle.putSerializable("arg_readings_type", readingsType)
        bundle.putParcelableArrayList(
            GSETernaTableFragment.ARGS_COMPLIANCE_STATUS, complianceStatus
        )
        // A null incentive is stored as-is, and the table fragment's incentive mapping turns it
        // into "all incentives".
        bundle.putString(GSETernaTableFragment.ARG_INCENTIVE, incentive)
        bundle.putBoolean(GSETernaTableFragment.KEY_SCROLL_TO_THE_BOTTOM, scrollToTheBottom)
        fragment.arguments = bundle
        return fragment
    }
}
