package helper

/**
 * The model object that ENotifyStartPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ENotifyStartHelper
