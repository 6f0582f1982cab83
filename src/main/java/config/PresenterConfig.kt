package config

/**
 * The model object that ServicePresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class PresenterConfig
