package defaults

/**
 * The own model object that the new connection PdfReceiptPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class PdfReceiptDefaults
