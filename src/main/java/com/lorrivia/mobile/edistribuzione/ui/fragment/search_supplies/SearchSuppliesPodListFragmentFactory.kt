/*
 * Creates a pod list fragment whose arguments hold the service name and the pods as JSON.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import app.model.Pod
import android.os.Bundle
import com.google.gson.Gson
import java.util.ArrayList

object SearchSuppliesPodListFragmentFactory {

    fun newInstance(
        podList: ArrayList<Pod>,
        service: String
    ): SearchSuppliesPodListFragment {
        return SearchSuppliesPodListFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("SERVICE", service)
                // The list is stored as a JSON string, so whoever reads it must parse it with
                // Gson.
                bundle.putString("KEY_POD_LIST", Gson().toJson(podList))
            }
        }
    }
}
