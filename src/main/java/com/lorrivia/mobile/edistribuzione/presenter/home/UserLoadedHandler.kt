package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

/**
 * Success handler for user loaded operations
 * Delegates to presenter methods for business logic
 */
class UserLoadedHandler(
    private val presenter: HomeReadingsPresenter
) : (User) -> Unit {
    
    override fun invoke(user: User) {
        // Kept on the presenter because later readings and save requests read localUser.
        presenter.localUser = user
        // Lookup errors report code 20.
        presenter.getPODsUseCase.execute(
            user.id,
            onSuccess = PodListSuccessHandler(presenter),
            onEmpty = EmptyPodListAction(presenter),
            onError = DatabaseError20Handler(presenter)
        )
    }
}
