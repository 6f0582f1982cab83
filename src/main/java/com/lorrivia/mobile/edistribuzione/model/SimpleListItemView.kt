/*
 * Describes one list row: an optional image, title and value, a linkedText flag that defaults to
 * false, and an optional attachment file typology with a content version ID.
 */
package com.lorrivia.mobile.edistribuzione.model

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology

/**
 * All properties are val, so a changed row is made with the data class copy().
 */
data class SimpleListItemView(val image:Int? = null,
                              val title:String?=null,
                              val value:String? = null,
                              val linkedText:Boolean=false,
                              val fileTypology: AttachmentFileTypology? = null,
                              val contentVersionID:String? = null)
{

    override fun toString(): String {
        return "SimpleListItemView(image=$image, title=$title, value=$value, linkedText=$linkedText, fileTypology=$fileTypology, contentVersionID=$contentVersionID)"
    }

}
