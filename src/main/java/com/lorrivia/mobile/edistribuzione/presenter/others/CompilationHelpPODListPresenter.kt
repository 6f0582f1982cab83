/*
 * Filters a list of POD items against a search text and sends the matching items to the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.view2.FilterResultView
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import persistence.Persistence
import base.BasePresenter
import q0.CompilationHelpPodListModel
import java.util.ArrayList
import java.util.Locale

class CompilationHelpPODListPresenter(view: FilterResultView, persistence: Persistence) :
    BasePresenter<FilterResultView>(view, persistence, CompilationHelpPodListModel()), CompilationHelpPODListFragmentPresenter {

    /**
     * Matching items keep their order in a new list, and the input list is left unchanged.
     */
    override fun executeFilter(
        compilationHelpPODList: ArrayList<CompilationHelpPODListItemView>,
        newText: String
    ) {
        val filteredList: ArrayList<CompilationHelpPODListItemView> = ArrayList()
        // Address and pod are lowercased with Locale.ROOT, but newText is used as given. An empty
        // newText matches every item, since contains("") is true.
        compilationHelpPODList.forEach { supplyView ->
            if (supplyView.address.lowercase(Locale.ROOT).contains(newText) || (supplyView.pod.lowercase(
                    Locale.ROOT
                ).contains(newText)))
                filteredList.add(supplyView)
        }
        view.onFilterResult(filteredList)
    }
}
