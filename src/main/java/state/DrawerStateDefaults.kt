package state

/**
 * The model object that DrawerPresenter3 hands to its BasePresenter; it holds no state of its own.
 */
class DrawerStateDefaults
