/*
 * Shows CompilationHelpPODListItemView entries in item_compilation_help_pod rows, each bound by a
 * CompilationHelpPODViewHolder; the initial list and the click handler go straight to
 * SimpleListAdapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView

/**
 * Adapter to show compilations list
 */
class CompilationHelpPODAdapter (compilationHelpPODList: ArrayList<CompilationHelpPODListItemView> = kotlin.collections.arrayListOf(), onItemClick: (CompilationHelpPODListItemView) -> Unit) : SimpleListAdapter<CompilationHelpPODListItemView>(compilationHelpPODList, onItemClick) {

    /**
     * Creates a fresh holder for the given row view.
     */
    override fun viewHolder(view: View): ItemClickViewHolder<*> = CompilationHelpPODViewHolder(view)

    override val itemLayoutId: Int
        get() = R.layout.item_compilation_help_pod
}
