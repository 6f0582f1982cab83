package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder
import kotlin.jvm.internal.Ref

/**
 * BusinessNameResponseHandler is a class that extends the Function1 interface
 * with a single parameter of type <GetUserData>.
 * It's a handler that handle the the user profile registry type */
class BusinessNameResponseHandler(
    private val presenter: MainModifyMenuPresenterImpl,
    private val business: Ref.BooleanRef
) : Function1<GetUserDataResponse, Unit> {
    override fun invoke(result: GetUserDataResponse) {
        if (result.result == "OK") {
            // The OK response is stored globally before the view is told anything.
            GlobalUserDataHolder.globalGetUserDataResponse = result

            // business is only ever set to true here, so a true value from the caller stays true.
            if (!presenter.isAccountDataEmpty(result.accountData))
                business.element = true

            // A missing spidCode is passed to the view as "".
            presenter.view.isBusinessName(business.element,result.spidCode?:"")
        } else
            presenter.view.showErrorAndGoToHome()
    }
}
