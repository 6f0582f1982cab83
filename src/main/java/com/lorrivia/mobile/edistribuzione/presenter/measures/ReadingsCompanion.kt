/*
 * Declares no members of its own, only an empty companion object.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

class ReadingsCompanion  {
    companion object
}
