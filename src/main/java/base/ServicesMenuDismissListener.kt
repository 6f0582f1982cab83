package base

/**
 * The model object that PodFilterPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ServicesMenuDismissListener
