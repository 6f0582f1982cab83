/*
 * Builds a SubdivisionFirstPageFragment whose arguments Bundle holds the SubdivisionRequest as a
 * parcelable under KEY_SUBDIVISION_REQUEST; the key string must match the one the fragment reads
 * back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest

object SubdivisionFirstPageFragmentCompanion {
    fun newInstance(subdivisionRequest: SubdivisionRequest): SubdivisionFirstPageFragment {
        val subdivisionFirstPageFragment = SubdivisionFirstPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_SUBDIVISION_REQUEST", subdivisionRequest)
        subdivisionFirstPageFragment.arguments = args
        return subdivisionFirstPageFragment
    }
}
