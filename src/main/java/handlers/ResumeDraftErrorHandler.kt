package handlers

/**
 * The model object that EpinPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ResumeDraftErrorHandler
