package helper

/**
 * The model object that the voltage check ButtonStatePresenter hands to its BasePresenter; it holds no state of its own.
 */
class PdfPresenterHelper
