package app.router

/**
 * The model object that ModifyProfilePresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class ModifyProfileRouter
