/*
 * Binds draft rows from layout_draft_item through DraftViewHolder, which reads this adapter's
 * draftCallback to report delete and resume taps.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DraftItemView

class DraftAdapter( val draftCallback: DraftListener) : SimpleListAdapter<DraftItemView>() {

    override fun viewHolder(view: View): ItemClickViewHolder<DraftItemView> = DraftViewHolder(this, view)

    override val itemLayoutId = R.layout.layout_draft_item

}
