package schedulers

/**
 * The model object that GseTernaInfoPresenter hands to its BasePresenter; it holds no state of its own.
 */
class InfoSchedulers
