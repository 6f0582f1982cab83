package app.domain

/**
 * The own model object that SubdivisionPresenter2 hands to BasePresenter; the presenter keeps no state in it.
 */
class SubdivisionModel
