package disposable

/**
 * The own model object that NewConnectionPresenterImpl hands to BasePresenter; the presenter keeps no state in it.
 */
class DisposableManager
