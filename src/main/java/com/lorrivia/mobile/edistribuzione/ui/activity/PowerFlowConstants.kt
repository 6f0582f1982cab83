package com.lorrivia.mobile.edistribuzione.ui.activity

/**
 * An empty singleton object that declares no constants or members.
 */
object PowerFlowConstants {

}
