package app.router

/**
 * The model object that ContactProfilePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ModifyProfileRouter
