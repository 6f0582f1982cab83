package state

/**
 * The model object that TelephoneButtonPresenter hands to its BasePresenter; it holds no state of its own.
 */
class TelephonePresenterState
