/*
 * Reacts to edits in the POD search field by updating the filter's visibility and passing the text
 * to the presenter. The before and after callbacks do nothing, so all work happens in
 * onTextChanged, once per edit.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R

class PodSearchWatcher(
    private val fragment: PODListFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.handleFilterVisibility()
        // Reads the full current text of et_search from the fragment's view rather than using s.
        // requireView throws if the fragment has no view at that moment.
        fragment.presenter.onFilterTextChanged(
            fragment.requireView().findViewById<EditText>(R.id.et_search).text.toString(), null
        )
    }
}
