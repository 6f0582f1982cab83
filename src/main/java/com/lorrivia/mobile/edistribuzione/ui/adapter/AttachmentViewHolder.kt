/*
 * Binds one attachment row, setting its icon, name and action label and then deciding how the name
 * reacts to taps. When the action label is anything other than "Carica", the whole name is enabled
 * and reports taps to the adapter's listener. Otherwise the name is greyed, and it is enabled only
 * when the model has a URL; in that case just the span between the model's linked character
 * offsets becomes tappable. Every bind also wires the action label to the listener, passing the
 * holder's current adapter position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView

class AttachmentViewHolder(
    private val adapter: AttachmentAdapter,
    itemView: View
) : ItemClickViewHolder<AttachmentListItemView>(itemView) {

    override fun bind(model: AttachmentListItemView) {
        itemView.findViewById<ImageView>(R.id.doc_image).setImageResource(model.image)
        itemView.findViewById<TextView>(R.id.doc_name).text = model.name
        itemView.findViewById<TextView>(R.id.doc_action).text = model.action

        if(itemView.findViewById<TextView>(R.id.doc_action).text.toString() != "Carica") {
            itemView.findViewById<TextView>(R.id.doc_name).setTextColor(ContextCompat.getColor(adapter.context, R.color.trackpay_action_enabled))
            itemView.findViewById<TextView>(R.id.doc_name).isEnabled = true
            itemView.findViewById<TextView>(R.id.doc_name).setOnClickListener {
                adapter.attachmentCallback.onDocNameClick(model, adapterPosition)
            }
        }
        else {
            itemView.findViewById<TextView>(R.id.doc_name).setTextColor(ContextCompat.getColor(adapter.context, R.color.attachment_text_color))
            // The listener is cleared because a recycled holder may still carry one from an
            // earlier row that took the enabled branch.
            itemView.findViewById<TextView>(R.id.doc_name).setOnClickListener(null)
            if (model.url.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.doc_name).isEnabled = false
            } else {
                itemView.findViewById<TextView>(R.id.doc_name).isEnabled = true
                addClickableText(model)
            }
        }
        itemView.findViewById<TextView>(R.id.doc_action).setOnClickListener {
            adapter.attachmentCallback.onDocActionClick(model, adapterPosition)
        }
    }

    private fun addClickableText(attachment: AttachmentListItemView) {
        val ss = SpannableString(attachment.name)
        val docNameClickLambda = AttachmentLinkSpan(adapter, attachment)

        // Both offsets must be non-null, within the name's length, and ordered with the first not
        // after the last; otherwise this line throws.
        ss.setSpan(docNameClickLambda, attachment.firstLinkedChar!!, attachment.lastLinkedChar!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        itemView.findViewById<TextView>(R.id.doc_name).text = ss
        itemView.findViewById<TextView>(R.id.doc_name).movementMethod = LinkMovementMethod.getInstance()
    }
}
