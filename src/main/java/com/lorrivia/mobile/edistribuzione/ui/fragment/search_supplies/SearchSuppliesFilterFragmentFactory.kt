/*
 * Builds a SearchSuppliesFilterFragment and passes its inputs through the arguments Bundle. The
 * nullable service string goes under "SERVICE" and the SuppliesFilter, as a Parcelable, under
 * "KEY_INFO_OBJECT". Fragment arguments survive recreation of the fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter

object SearchSuppliesFilterFragmentFactory {

    fun newInstance(suppliesFilter: SuppliesFilter, service: String?): SearchSuppliesFilterFragment {
        val searchSuppliesFilterFragment =
            SearchSuppliesFilterFragment()

        val args = Bundle()
        args.putString("SERVICE", service)
        args.putParcelable("KEY_INFO_OBJECT", suppliesFilter)

        searchSuppliesFilterFragment.arguments = args
        return searchSuppliesFilterFragment
    }
}
