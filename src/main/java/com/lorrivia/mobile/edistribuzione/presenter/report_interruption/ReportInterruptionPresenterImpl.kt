/*
 * Presenter that loads the current user to choose between the full and the light report screen,
 * and starts the end-of-outage flow through the current-user use case with handler objects. The
 * loaded user is kept in user for later steps, and both use cases are cleared when the presenter
 * is destroyed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.crashlytics.CrashlyticsProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import outage.interactor.EndOutageProcessInteractor
import app.model.AccessLevel
import app.model.User
import persistence.Persistence
import base.BasePresenter
import report.ReportInterruptionModel
import app.usecase2.GetCurrentUserUseCase
import app.view2.ReportInterruptionView

class ReportInterruptionPresenterImpl(
    view: ReportInterruptionView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    internal val endOutageProcessUseCase: EndOutageProcessInteractor
) : BasePresenter<ReportInterruptionView>(view, persistence, ReportInterruptionModel()), ReportInterruptionPresenter {
    internal val crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    internal var user: User = User()

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        endOutageProcessUseCase.clear()
    }

    /**
     * Loading is shown before the request starts, and each of the three handlers gets the
     * disservice flag so every outcome can act on it.
     */
    override fun executeEndOutageProcess(disservice: Boolean) {
        view.showLoading()
        getCurrentUserUseCase.execute(
            EndOutageRequestHandler(this, disservice),
            NavigateOrHideHandler(disservice, this),
            ErrorNavigationHandler(this, disservice)
        )
    }

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            { user ->
                this.user = user
                // The full screen needs both FULL access and isFullValidatedPOD returning true; if
                // either fails, the light screen is shown.
                if (user.access == AccessLevel.FULL && user.isFullValidatedPOD())
                    view.showFullReportInterruption()
                else
                    view.showLightReportInterruption()
            },
            { view.showGenericError() },
            {
                if (!checkAndDisplayNetworkError(it))
                    view.showGenericError()
            }
        )
    }
}
