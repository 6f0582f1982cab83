/*
 * Builds a NewConnectionFirstPageFragment that carries the given request in its arguments Bundle,
 * so the request survives when the system recreates the fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest

object NewConnectionFirstPageFactory {

    fun newInstance(newConnectionRequest: NewConnectionRequest): NewConnectionFirstPageFragment {
        val fragment = NewConnectionFirstPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_NEW_CONNECTION_REQUEST", newConnectionRequest)
        // Arguments must be set before the fragment is added to a fragment manager.
        fragment.arguments = args

        return fragment
    }

}
