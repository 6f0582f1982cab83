package schedulers

/**
 * The model object that PowerIncreasePresenter hands to its BasePresenter; it holds no state of its own.
 */
class PresenterSchedulers
