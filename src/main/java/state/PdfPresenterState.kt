package state

/**
 * The model object that the meter check PdfUrlPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PdfPresenterState
