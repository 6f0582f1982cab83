/*
 * Turns a span of text into a link whose click hands the model's url to the adapter's attachment
 * callback. The url must be non-null at click time, or the !! throws.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.text.style.ClickableSpan
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView

class AttachmentLinkSpan(private val adapter: AttachmentAdapter,
                           private val model: AttachmentListItemView) : ClickableSpan() {

        override fun onClick(widget: View) {
            adapter.attachmentCallback.onDocNameLinkClick(model.url!!)
        }
    }
