package disposables

/**
 * The own model object that ShiftCounterPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class PresenterDisposables
