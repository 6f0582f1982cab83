package app.interactor

/**
 * The model object that ModifyProfilePresenter3 hands to its BasePresenter; it holds no state of its own.
 */
class ProfileUserInteractor
