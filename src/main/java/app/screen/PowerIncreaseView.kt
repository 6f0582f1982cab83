package app.screen

/**
 * The model object RequestTracedImplantsFormPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PowerIncreaseView
