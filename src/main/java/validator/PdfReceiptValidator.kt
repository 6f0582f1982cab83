package validator

/**
 * The model object that the power increase PdfReceiptPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PdfReceiptValidator
