/*
 * Handles a failed GET_SUPPLIES call. It tags the crash report with the method name. It then
 * records an exception, whose message includes the HTTP response code when the error is an
 * HttpException. Finally it hides the fragment's loading indicator, unless the presenter's token
 * flow takes the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.GetSuppliesRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for GetSupplies operations
 * Delegates to presenter methods for business logic
 */
class GetSuppliesErrorHandler(
    private val presenter: HomeReadingsPresenter,
    private val getSuppliesRequest: GetSuppliesRequest
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_SUPPLIES")
        
        if (error is HttpException) {
            val errorMessage = StringHelper.appendResponseCodeString(
                error, StringBuilder("Error code "), " for request GET_SUPPLIES"
            )
            presenter.crashlytics.recordException(Exception(errorMessage))
        } else {
            StringHelper.recordException("Error for request GET_SUPPLIES", presenter.crashlytics)
        }
        
        // The loader is hidden only when controlTokenFlow returns false; a true result leaves the
        // view unchanged.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.hideLoadingFromFragment()
        }
    }
}
