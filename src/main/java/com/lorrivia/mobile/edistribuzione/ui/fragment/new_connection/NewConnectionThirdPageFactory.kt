/*
 * Builds the third new connection page and hands it the request as a Parcelable in its arguments
 * Bundle. The private constructor means only the companion's newInstance is used.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest

class NewConnectionThirdPageFactory private constructor(){

    companion object {
        fun newInstance(newConnectionRequest: NewConnectionRequest): NewConnectionThirdPageFragment {
            val newConnectionThirdPageFragment: NewConnectionThirdPageFragment = NewConnectionThirdPageFragment()
            val bundle: Bundle = Bundle()
            // Code that reads these arguments must use this exact key.
            bundle.putParcelable("KEY_NEW_CONNECTION_REQUEST", newConnectionRequest)
            newConnectionThirdPageFragment.arguments = bundle
            return newConnectionThirdPageFragment
        }
    }
}
