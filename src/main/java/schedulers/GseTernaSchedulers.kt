package schedulers

/**
 * The model object that GseTernaPresenter hands to its BasePresenter; it holds no state of its own.
 */
class GseTernaSchedulers
