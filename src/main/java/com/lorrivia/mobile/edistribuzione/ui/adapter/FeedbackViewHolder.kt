/*
 * Binds one feedback question into its row and passes rating changes back through the adapter's
 * public callback.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.FeedbackListItemView
import com.lorrivia.mobile.edistribuzione.util.RatingBar

class FeedbackViewHolder(
    private val adapter: FeedbackAdapter,
    itemView: View
) : ItemClickViewHolder<FeedbackListItemView>(itemView) {

    override fun bind(model: FeedbackListItemView) {
        itemView.findViewById<TextView>(R.id.txt_question).text = model.question

        val bar = itemView.findViewById<RatingBar>(R.id.rating_bar)
        // The listener is replaced on every bind, so a recycled row reports ratings against the
        // model it was bound to last; the value goes through toInt before reaching onRatingClick.
        bar.setOnRatingChangeListener{
            adapter.callback.onRatingClick(model, it.toInt())
        }
    }


}
