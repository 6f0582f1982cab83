package handlers

/**
 * The model object that EpinUserModePresenter hands to its BasePresenter; it holds no state of its own.
 */
class SendDraftRequest
