package state

/**
 * The own model object that ApplicantFormPresenter (move meter) hands to BasePresenter; the presenter keeps no state in it.
 */
class ApplicantState
