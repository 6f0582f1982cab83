package app.module

/**
 * The model object that ServicesPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ActivityModuleProvider
