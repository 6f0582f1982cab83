/*
 * Gives SimpleListAdapter the FOC row layout and builds a FocViewHolder for the row view it passes
 * in.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.model.FocListItemView
import android.view.View
import com.lorrivia.mobile.edistribuzione.R

class FocAdapter: SimpleListAdapter<FocListItemView>() {

    override fun viewHolder(view: View) = FocViewHolder(this, view)

    override val itemLayoutId: Int
        get() = R.layout.element_foc_list

}
