package base

/**
 * The model object that PODFilterPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ServicesMenuDismissListener
