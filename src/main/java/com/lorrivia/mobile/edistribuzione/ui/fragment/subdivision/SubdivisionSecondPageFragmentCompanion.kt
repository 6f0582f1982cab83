/*
 * Builds a SubdivisionSecondPageFragment whose arguments Bundle holds the SubdivisionRequest under
 * KEY_SUBDIVISION_REQUEST and the scrollToTheList flag under KEY_SCROLL_TO_THE_LIST; both string
 * keys must match what the fragment reads back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest

object SubdivisionSecondPageFragmentCompanion {
    fun newInstance(subdivisionRequest: SubdivisionRequest, scrollToTheList: Boolean): SubdivisionSecondPageFragment {
        val subdivisionSecondPageFragment = SubdivisionSecondPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_SUBDIVISION_REQUEST", subdivisionRequest)
        args.putBoolean("KEY_SCROLL_TO_THE_LIST", scrollToTheList)
        subdivisionSecondPageFragment.arguments = args
        return subdivisionSecondPageFragment
    }
}
