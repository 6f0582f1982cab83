package q0

/**
 * The model object that DraftsPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class BusinessNameTextWatcher
