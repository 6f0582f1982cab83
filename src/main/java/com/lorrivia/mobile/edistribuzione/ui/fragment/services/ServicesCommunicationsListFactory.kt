/*
 * Builds a new communications-and-documents list fragment with an empty argument Bundle attached,
 * so its arguments are non-null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import android.os.Bundle

object ServicesCommunicationsListFactory  {
    fun newInstance(): ServicesCommunicationsAndDocumentsListFragment {
        val fragment =
            ServicesCommunicationsAndDocumentsListFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
