package app.router

/**
 * The model object that ModifyProfileSimplePresenter hands to its BasePresenter; it holds no state of its own.
 */
class ProfileRouter
