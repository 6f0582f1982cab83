package helper

/**
 * The model object that the voltage check TextPresenter hands to its BasePresenter; it holds no state of its own.
 */
class TextPresenterHelper
