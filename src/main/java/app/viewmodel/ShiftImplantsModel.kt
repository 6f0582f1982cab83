package app.viewmodel

/**
 * The own model object that ShiftImplantsFourthPageFragmentPresenterImpl hands to BasePresenter; the presenter keeps no state in it.
 */
class ShiftImplantsModel
