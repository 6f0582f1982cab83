/*
 * Supplies SimpleListAdapter with the feedback row layout and a FeedbackViewHolder factory, and
 * keeps the rating callback that those holders call.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.model.FeedbackListItemView
import android.view.View
import com.lorrivia.mobile.edistribuzione.R

class FeedbackAdapter(
    val callback: FeedbackRatingListener
) : SimpleListAdapter<FeedbackListItemView>() {

    override val itemLayoutId: Int
        get() = R.layout.element_feedback_list

    override fun viewHolder(view: View) = FeedbackViewHolder(this, view)

}
