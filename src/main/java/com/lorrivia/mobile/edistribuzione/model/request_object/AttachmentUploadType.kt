/*
 * Two attachment upload kinds, with DOC_IMG at ordinal 0.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

enum class AttachmentUploadType {
    DOC_IMG,
    DOC
}
