package app.router

/**
 * The model object that ModifyProfileAltPresenter hands to its BasePresenter; it holds no state of its own.
 */
class SettingsRouter
