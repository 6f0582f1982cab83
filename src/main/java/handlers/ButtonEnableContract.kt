package handlers

/**
 * The model object that EpinStatusPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ButtonEnableContract
