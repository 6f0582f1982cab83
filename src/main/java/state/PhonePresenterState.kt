package state

/** The model object that ValidatePhonePresenter hands to its BasePresenter; it holds no state of its own. */
class PhonePresenterState
