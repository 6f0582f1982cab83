/*
 * Builds a HomeServicesFragment whose arguments hold the given user, serialized to JSON by Gson
 * and stored under KEY_USER.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import app.model.User
import android.os.Bundle
import com.google.gson.Gson

object HomeServicesFragmentFactory {

    fun newInstance(user: User): HomeServicesFragment {
        val fragment = HomeServicesFragment()
        val args = Bundle()

        val json = Gson().toJson(user)
        args.putString("KEY_USER", json)
        fragment.arguments = args

        return fragment
    }
}
