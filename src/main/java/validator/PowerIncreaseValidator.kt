package validator

/**
 * The model object that PowerIncreasePresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class PowerIncreaseValidator
