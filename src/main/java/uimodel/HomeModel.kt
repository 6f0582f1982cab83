package uimodel

/**
 * The model object that HomePresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class HomeModel
