/*
 * Reacts to a spinner selection on the first new-connection page. Picking the entry at index 2
 * opens a confirm/cancel dialog whose body is loaded from a bundled HTML asset and whose buttons
 * go to dedicated listeners. Any other entry reruns the fragment's mandatory-field check.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil

class CollectiveConnectionListener(private val fragment: NewConnectionFirstPageFragment) : AdapterView.OnItemSelectedListener{

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The dialog choice is matched only by position, so reordering the spinner's entries
        // changes which one triggers it. This branch skips checkGoAheadMandatory.
        if(position == 2){
            DialogUtil.showDialog(
                    fragment.ctx,
                    title = "Allacciamento collettivo",
                    htmlTextLink = "file:///android_asset/popup_msg/new_connection_first_page_fragment.html",
                    showPositiveButton = true,
                    positiveButtonText = fragment.getString(R.string.button_go_to_home),
                    positiveListener = NewConnectionPositiveDialogListener(fragment),
                    showNegativeButton = true,
                    negativeButtonText = fragment.getString(R.string.annulla),
                    negativeListener = NewConnectionNegativeDialogListener(fragment)
            )
        }else{
            fragment.checkGoAheadMandatory()
        }
    }

    override fun onNothingSelected(view: AdapterView<*>?) {
        /*NOP*/
    }

}
