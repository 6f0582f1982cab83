/*
 * Builds the third collective-connection page fragment, passing the request in its argument Bundle
 * as a Parcelable.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest

object CollectiveConnectionThirdPageFactory {

    fun newInstance(collectiveConnectionRequest: CollectiveConnectionRequest): CollectiveConnectionThirdPageFragment {
        val fragment = CollectiveConnectionThirdPageFragment()
        val args = Bundle()
        // Reading the request back from the arguments requires this same key string.
        args.putParcelable("KEY_COLLECTIVE_CONNECTION_REQUEST", collectiveConnectionRequest)
        fragment.arguments = args
        return fragment
    }
}
