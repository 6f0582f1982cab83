/*
 * An empty singleton object in the activity package that declares no constants or members.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

object ActivityMiscConstants {

}
