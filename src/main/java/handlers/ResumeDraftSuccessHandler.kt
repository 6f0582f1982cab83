package handlers

/**
 * The model object that EpinIntroPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ResumeDraftSuccessHandler
