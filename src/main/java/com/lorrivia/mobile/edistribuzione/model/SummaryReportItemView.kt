/*
 * Pairs a question with its response; as a plain class, equality is identity.
 */
package com.lorrivia.mobile.edistribuzione.model

class SummaryReportItemView(val question:String,
                       val response:String) {

}
