package state

/**
 * The own model object that the move meter PdfReceiptPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class PdfReceiptState
