/*
 * Builds a DraftsFragment whose arguments carry the given draft list and draft type under fixed
 * keys that the fragment must read back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType

object DraftsFragmentFactory{

    fun newInstance(draftList: ArrayList<DraftItemView>, draftType: DraftType) =
        DraftsFragment().apply {
            this.arguments = Bundle().apply {
                putParcelableArrayList("KEY_DRAFT_LIST", draftList)
                putParcelable("KEY_DRAFT_TYPE", draftType)

            }
        }
}
