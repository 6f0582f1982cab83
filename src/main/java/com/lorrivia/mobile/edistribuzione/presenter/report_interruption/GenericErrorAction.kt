/*
 * Action with no arguments that shows the generic error on the survey presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


internal class GenericErrorAction(
    private val presenter: SurveyOutagePresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
