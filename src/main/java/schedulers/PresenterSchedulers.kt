package schedulers

/**
 * The model object that PowerIncreasePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class PresenterSchedulers
