package com.lorrivia.mobile.edistribuzione.model

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType

/**
 * View model used to represent an attachment item in Attachment adapter
 *
 * @property image icon of image used to show type of document
 * @property name name of the document
 * @property action action of the item
 * @property isMandatory a boolean indicating if the attachment is mandatory or not
 * @property uploadType indicate the upload type of attachment
 * @property fileTypology indicates the typology of the file for documents
 * @property contentVersionID indicates the ID of document attachment
 * @property filePath indicates the path where the file is stored
 * @property hide is a boolean indicating if the item is hide or not
 * @property url indicates the url of the item
 * @property firstLinkedChar indicates the first linked char
 * @property lastLinkedChar indicates the last linked char
 *
 */
data class AttachmentListItemView(
    val image: Int,
    val name: String,
    val action: String,
    val isMandatory: Boolean,
    val uploadType: AttachmentUploadType,
    val fileTypology: AttachmentFileTypology? = null,
    val contentVersionID: String? = null,
    val filePath: String? = null,
    val hide: Boolean,
    val url: String? = null,
    val firstLinkedChar: Int? = null,
    val lastLinkedChar: Int? = null
)
