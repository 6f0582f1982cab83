package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.view2.MinimalErrorView2
import persistence.Persistence
import base.BasePresenter
import module.ActivityModuleHost

/**
 * Presenter side of the MVP pattern of the outages verification feature.
 *
 * @constructor Creates an instance of [VerifyInterruptionBasicPresenter].
 */

class VerifyInterruptionBasicPresenter(view: MinimalErrorView2, persistence: Persistence) : BasePresenter<MinimalErrorView2>(view, persistence, ActivityModuleHost()), VerifyInterruptionPODInformationPresenter {
    // Basic presenter with a minimal implementation
}
