/*
 * Builds the fourth new-connection page with the request stored as a Parcelable under
 * KEY_NEW_CONNECTION_REQUEST in its arguments Bundle, which Android keeps across fragment
 * recreation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest

object FourthPageFragmentFactory {

    fun newInstance(newConnectionRequest: NewConnectionRequest) : NewConnectionFourthPageFragment{
        val fragment = NewConnectionFourthPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_NEW_CONNECTION_REQUEST", newConnectionRequest)
        fragment.arguments = args
        return fragment
    }
}
