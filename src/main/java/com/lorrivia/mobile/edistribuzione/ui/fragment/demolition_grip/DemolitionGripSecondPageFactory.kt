/*
 * Builds a DemolitionGripSecondPageFragment that carries the given request as a Parcelable
 * argument.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest

object DemolitionGripSecondPageFactory {
    fun newInstance(demolitionGripRequest: DemolitionGripRequest): DemolitionGripSecondPageFragment {
        val fragment = DemolitionGripSecondPageFragment()
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_DEMOLITION_GRIP_REQUEST",
            demolitionGripRequest
        )
        // Passed through arguments so the framework keeps the request when it recreates the
        // fragment. The reader must use the same key string.
        fragment.arguments = bundle

        return fragment
    }

}
