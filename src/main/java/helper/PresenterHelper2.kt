package helper

/**
 * The model object PowerDecreaseSPIDPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PresenterHelper2
