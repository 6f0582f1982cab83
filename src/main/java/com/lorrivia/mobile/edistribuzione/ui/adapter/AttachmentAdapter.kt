/*
 * Supplies item_attachment rows to the shared list adapter base, creating an AttachmentViewHolder
 * for each view and exposing the context and attachment listener that holders read while binding.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView

class AttachmentAdapter(
    val context: Context,
    val attachmentCallback: AttachmentListener
) : SimpleListAdapter<AttachmentListItemView>() {

    override val itemLayoutId = R.layout.item_attachment
    override fun viewHolder(view: View): ItemClickViewHolder<AttachmentListItemView> = AttachmentViewHolder(this, view)
}
