package app.interactor

/**
 * The model object that SimpleModifyProfilePresenter hands to its BasePresenter; it holds no state of its own.
 */
class ProfileEditInteractor
