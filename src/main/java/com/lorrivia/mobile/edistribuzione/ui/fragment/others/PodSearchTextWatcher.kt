/*
 * Filters the POD list as the user types. On every text change it passes the search field and
 * reset icon to the fragment's handleFilterVisibility, then asks the presenter to filter the
 * fragment's staticList by the lowercased query. The other two TextWatcher callbacks do nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpPODListPresenter
import java.util.Locale

@SuppressLint("UseRequireInsteadOfGet")
class PodSearchTextWatcher(private val fragment: CompilationHelpPODListFragment,private val search:EditText,private val
resetText:ImageView) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int) {
        // The query is read from search.text rather than s, and is lowercased with Locale.ROOT so
        // that matching does not vary with the device language.
        fragment.handleFilterVisibility(search,resetText)
        (fragment.presenter as CompilationHelpPODListPresenter).executeFilter(
            fragment.staticList,
            search.text.toString()
                .lowercase(
                    Locale.ROOT
                ))
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
