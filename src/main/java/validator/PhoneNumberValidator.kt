package validator

/**
 * The model object that PhoneNumberButtonPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PhoneNumberValidator
