package helper

/**
 * The model object that several presenters (GseTernaEmptyPresenter, PodPresenter, DemolitionGripPresenter, SubdivisionPresenter,
 * NetworkPowerOutagePresenter3) hand to their BasePresenter; it holds no state of its own.
 */
class PresenterHelper
