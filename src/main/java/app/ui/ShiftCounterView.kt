package app.ui

/**
 * The model object that UserDataProfilePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ShiftCounterView
