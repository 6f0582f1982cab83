/*
 * An error callback that ignores the Throwable it receives and shows the no-POD popup instead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class ShowNoPodPopupErrorCallback(private val servicesPresenter: ServicesPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        servicesPresenter.getView().showNoPODPopup()
    }

}
