/*
 * No-argument callback that makes the presenter's view show the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class GenericErrorHandler (val presenter: FullRegistrationExistCellPresenterImpl) : () -> Unit{
    override fun invoke() {
         presenter.view.showGenericError()
    }
}
