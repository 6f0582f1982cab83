package state

/**
 * The model object that DrawerMainPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class DrawerStateDefaults
