package app.interactor

/*
 * The models the tracking presenters hand to BasePresenter (its `model`); they hold no state of
 * their own.
 */

class FilterInteractor

class TrackingEntryInteractor

class TrackingInteractor
