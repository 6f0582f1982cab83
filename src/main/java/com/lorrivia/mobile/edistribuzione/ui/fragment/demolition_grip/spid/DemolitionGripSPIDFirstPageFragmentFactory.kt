/*
 * Builds a DemolitionGripSPIDFirstPageFragment whose arguments Bundle carries the given request as
 * a Parcelable under a literal key, with the same text as the third page's
 * KEY_DEMOLITION_GRIP_SPID_REQUEST constant.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest

object DemolitionGripSPIDFirstPageFragmentFactory {
    fun newInstance(demolitionGripSPIDRequest: DemolitionGripSPIDRequest): DemolitionGripSPIDFirstPageFragment {
        return DemolitionGripSPIDFirstPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "KEY_DEMOLITION_GRIP_SPID_REQUEST",
                    demolitionGripSPIDRequest
                )
            }
        }
    }
}
