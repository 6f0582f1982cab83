package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.view2.VerifyInterruptionPODInformationView
import persistence.Persistence
import base.BasePresenter
import module.ActivityModuleHost

/**
 * Presenter side of the MVP pattern of the outages verification feature.
 *
 * @constructor Creates an instance of [VerifyInterruptionBasicPresenter].
 */

class VerifyInterruptionBasicPresenter(view: VerifyInterruptionPODInformationView, persistence: Persistence) : BasePresenter<VerifyInterruptionPODInformationView>(view, persistence, ActivityModuleHost()), VerifyInterruptionPODInformationPresenter {
    // Basic presenter with a minimal implementation
}
