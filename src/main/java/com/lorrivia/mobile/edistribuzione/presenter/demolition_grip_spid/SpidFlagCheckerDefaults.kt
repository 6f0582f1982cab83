package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.User

/**
 * Calls [DemolitionGripSPIDSecondPageFragmentPresenter.checkSPIDFlag] with the second argument defaulting to null
 */
abstract class SpidFlagCheckerDefaults {
    companion object {
        /**
         * JvmStatic makes this callable as a static method from Java.
         */
        @JvmStatic
        fun checkSPIDFlag(checker: DemolitionGripSPIDSecondPageFragmentPresenter, user: User, param: String? = null) {
            checker.checkSPIDFlag(user, param)
        }
    }
}
