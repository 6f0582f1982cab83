package header

/**
 * The model object that an FOC presenter hands to its BasePresenter; it holds no state of its own.
 */
class AppHeader
