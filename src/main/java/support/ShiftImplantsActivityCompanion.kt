package support

/**
 * The own model object that ShiftImplantsPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class ShiftImplantsActivityCompanion
