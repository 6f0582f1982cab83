package app.viewmodel

/**
 * The own model object that ShiftImplantsPresenter2 hands to BasePresenter; the presenter keeps no state in it.
 */
class ShiftImplantsModel
