package app.domain

/**
 * The own model object that SubdivisionThirdPageFragmentPresenterImpl hands to BasePresenter; the presenter keeps no state in it.
 */
class SubdivisionModel
