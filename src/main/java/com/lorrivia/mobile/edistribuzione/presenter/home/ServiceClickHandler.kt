/*
 * Routes a tap on a home service by its serviceType and by the presenter's user level. For MISURE,
 * a full user's PODs are loaded, and the result picks between the measures screen and the
 * POD-selection popup. Basic users go to validation, or to a no-POD popup. All other users go to
 * login or full registration, depending on a stored preference. ENOTIFY repeats this tiering, EPIN
 * always opens, and other types do nothing.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.model.User

/**
 * Handler for service click events in the home services screen
 * Delegates to presenter methods for business logic
 */
class ServiceClickHandler(
    private val service: ServicesListItemView,
    private val presenter: HomeServicesPresenterImpl,
    private val isMultisite: Boolean
) : (User) -> Unit {
    
    override fun invoke(user: User) {
        when (service.serviceType) {
            ServiceType.MISURE -> {
                // Checks run in the order full, basic, other, so a user for whom both isFull and
                // isBasic are true takes the full path.
                if (presenter.user.isFull()) {
                    presenter.getPODsUseCase.execute(
                        presenter.user.id,
                        onSuccess = MultisitePodListHandler(isMultisite, presenter),
                        onEmpty = SelectPodPopupAction(presenter),
                        onError = SelectPodPopupErrorHandler(presenter)
                    )
                } else if (presenter.user.isBasic()) {
                    if (presenter.user.hasPOD) presenter.view.openHomeValidate() else presenter.view.showNoPODPopup()
                } else {
                    // The MISURE and ENOTIFY branches share this preference test, so change both
                    // together.
                    if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered", "NO", "YES")) {
                        presenter.view.openLoginWebPage()
                    } else {
                        presenter.view.openFullRegistration()
                    }
                }
            }
            ServiceType.EPIN -> presenter.view.showEPin()
            ServiceType.ENOTIFY -> {
                when {
                    presenter.user.isFull() -> presenter.view.showENotify()
                    presenter.user.isBasic() -> if (presenter.user.hasPOD) presenter.view.openHomeValidate() else presenter.view.showNoPODPopup()
                    else -> if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered", "NO", "YES")) {
                            presenter.view.openLoginWebPage()
                        } else presenter.view.openFullRegistration()
                }
            }
            else -> {
                // Do nothing for other service types
            }
        }
    }
}
