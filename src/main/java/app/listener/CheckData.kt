package app.listener

/**
 * The model object that ComunePresenter hands to its BasePresenter; it holds no state of its own.
 */
class CheckData
