package handlers

/**
 * The model object that EpinVerifyPresenter hands to its BasePresenter; it holds no state of its own.
 */
class DraftListErrorListener
