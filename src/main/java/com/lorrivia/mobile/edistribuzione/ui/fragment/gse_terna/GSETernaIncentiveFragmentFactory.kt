/*
 * Creates a GSETernaIncentiveFragment and attaches the compliance status list to it as a
 * parcelable argument.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable

object GSETernaIncentiveFragmentFactory {
    fun newInstance(complianceStatus: ArrayList<ComplianceStatusParcelable>) = GSETernaIncentiveFragment().apply {
        arguments = Bundle().apply {
            // Any reader of these arguments must use this same key.
            putParcelableArrayList("args_compliance_status", complianceStatus)
        }
    }
}
