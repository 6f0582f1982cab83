/*
 * Callback that takes a User but ignores it and only shows the view's home-full screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class HomeFullHandler(val presenter: FullRegistrationExistCellPresenterImpl) : (User) -> Unit {
    override fun invoke(it: User) {
        presenter.view.showHomeFull()
    }
}
