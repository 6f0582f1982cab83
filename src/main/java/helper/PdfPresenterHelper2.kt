package helper

/**
 * The model object that the voltage check PdfPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PdfPresenterHelper2
