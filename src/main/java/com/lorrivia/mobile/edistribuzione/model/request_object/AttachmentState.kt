/*
 * Three attachment states, with ordinals 0 to 2 in declaration order.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

enum class AttachmentState {
    TO_SELECT,
    SELECTED,
    UPLOADED
}
