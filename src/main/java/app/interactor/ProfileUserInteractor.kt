package app.interactor

/**
 * The model object that MainModifyMenuPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ProfileUserInteractor
