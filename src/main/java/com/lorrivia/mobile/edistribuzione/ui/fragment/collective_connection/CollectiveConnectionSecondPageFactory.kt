package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest

/**
 * Not instantiable; only the companion factory method is used.
 */
class CollectiveConnectionSecondPageFactory private constructor() {
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CollectiveConnectionSecondPageFragment.
         */
        fun newInstance(collectiveConnectionRequest: CollectiveConnectionRequest, scrollToTheList: Boolean):
                CollectiveConnectionSecondPageFragment {
            val fragment = CollectiveConnectionSecondPageFragment()
            val args = Bundle().apply {
                // The keys must equal those the fragment reads. A mismatched boolean key silently
                // reads as false.
                putParcelable("KEY_COLLECTIVE_CONNECTION_REQUEST", collectiveConnectionRequest)
                putBoolean("KEY_SCROLL_TO_THE_LIST", scrollToTheList)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
