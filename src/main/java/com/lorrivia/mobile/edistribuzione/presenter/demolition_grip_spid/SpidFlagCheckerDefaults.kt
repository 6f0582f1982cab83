package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.User
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSpidFlagView as SpidFlagChecker

/**
 * Calls [SpidFlagChecker.checkSPIDFlag] with the second argument defaulting to null
 */
abstract class SpidFlagCheckerDefaults {
    companion object {
        /**
         * JvmStatic makes this callable as a static method from Java.
         */
        @JvmStatic
        fun checkSPIDFlag(checker: SpidFlagChecker, user: User, param: String? = null) {
            checker.checkSPIDFlag(user, param)
        }
    }
}
