/*
 * Creates a QuoteSimulatorDraftsFragment that carries the given drafts as a parcelable array list
 * in its arguments. The list is stored under KEY_DRAFT_LIST, which is private to this object.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView

object QuoteSimulatorDraftsFragmentFactory {
    fun newInstance(draftList: ArrayList<QuoteSimulatorDraftItemView>): QuoteSimulatorDraftsFragment =
        QuoteSimulatorDraftsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(KEY_DRAFT_LIST, draftList)
            }
        }

    private const val KEY_DRAFT_LIST = "KEY_DRAFT_LIST"

}
