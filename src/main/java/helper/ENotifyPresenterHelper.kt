package helper

/**
 * The model object that ENotifyPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ENotifyPresenterHelper
