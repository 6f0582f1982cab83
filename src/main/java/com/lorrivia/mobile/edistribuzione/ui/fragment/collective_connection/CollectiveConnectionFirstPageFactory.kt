package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest

/**
 * Not instantiable; only the companion factory method is used.
 */
class CollectiveConnectionFirstPageFactory private constructor() {
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CollectiveConnectionFirstPageFragment.
         */
        fun newInstance(collectiveConnectionRequest: CollectiveConnectionRequest): CollectiveConnectionFirstPageFragment {
            val fragment = CollectiveConnectionFirstPageFragment()
            val args = Bundle().apply {
                // This key must equal the one the fragment reads. A mismatch leaves the request
                // argument missing.
                putParcelable("KEY_COLLECTIVE_CONNECTION_REQUEST", collectiveConnectionRequest)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
