package validator

/**
 * The model object that PowerIncreaseFirstPageFragmentPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class PowerIncreaseValidator
