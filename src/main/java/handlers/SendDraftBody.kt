package handlers

/**
 * The model object that EpinResultPresenter hands to its BasePresenter; it holds no state of its own.
 */
class SendDraftBody
