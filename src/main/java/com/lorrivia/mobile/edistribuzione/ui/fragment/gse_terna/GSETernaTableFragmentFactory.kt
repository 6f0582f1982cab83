/*
 * Creates a GSETernaTableFragment with its readings type, compliance status list, optional
 * incentive and scroll flag packed into one arguments Bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType

object GSETernaTableFragmentFactory {
    fun newInstance(
        readingsType: ReadingsType,
        complianceStatus: ArrayList<ComplianceStatusParcelable>,
        incentive: String?,
        scrollToBottom: Boolean
    ): GSETernaTableFragment {
        val fragment = GSETernaTableFragment()
        val bundle = Bundle().apply {
            putBoolean("key_scroll_to_the_bottom", scrollToBottom)
            // ReadingsType is passed as a Serializable, so it must implement java.io.Serializable
            // for this call to compile.
            putSerializable("args_readings_type",readingsType)
            putString("arg_incentive",incentive)
            putParcelableArrayList("args_compliance_status",complianceStatus)
        }
        return fragment.apply { arguments = bundle }
    }
}
