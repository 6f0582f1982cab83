package helper

/**
 * The model object that several presenters (GseTernaEmptyPresenter, PodPresenter, DemolitionGripPresenter, SubdivisionPresenter,
 * NetworkPowerOutageFirstPageFragmentPresenterImpl) hand to their BasePresenter; it holds no state of its own.
 */
class PresenterHelper
