/*
 * Builds a FeedbackPopupFragment whose arguments hold the checkbox flag, the draft ID and the menu
 * item, under string keys the fragment must read back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem

object FeedbackPopupFragmentFactory {

    fun newInstance(showCheckbox: Boolean, draftID: String, menuItem: ServiceMenuItem) =

        FeedbackPopupFragment().apply {
            arguments = Bundle().apply {
                putBoolean("KEY_SHOW_CHECKBOX",showCheckbox)
                putString("KEY_DRAFT_ID", draftID)
                putParcelable("KEY_MENU_ITEM", menuItem)
            }
        }

}
