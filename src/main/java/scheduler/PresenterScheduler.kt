package scheduler

/**
 * The model object that the meter check PdfReceiptPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PresenterScheduler
