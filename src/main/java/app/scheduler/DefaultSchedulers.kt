package app.scheduler

/**
 * The model object that VerifyTensionPresenter hands to its BasePresenter; it holds no state of its own.
 */
class DefaultSchedulers
