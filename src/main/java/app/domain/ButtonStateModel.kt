package app.domain

/**
 * The own model object that ButtonToggleSubdivisionPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class ButtonStateModel
