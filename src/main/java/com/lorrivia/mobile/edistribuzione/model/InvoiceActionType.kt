/*
 * Actions available on an invoice entry: open, download or add.
 */
package com.lorrivia.mobile.edistribuzione.model

enum class InvoiceActionType {
    OPEN,
    DOWNLOAD,
    ADD
}
