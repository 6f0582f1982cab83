package screen

/**
 * The own model object that the move installation PdfPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class RequestTracedImplantsView
