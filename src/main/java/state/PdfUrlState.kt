package state

/**
 * The own model object that the move meter PdfUrlPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class PdfUrlState
