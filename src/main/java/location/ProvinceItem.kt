package location

/**
 * The model object that PowerDecreasePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ProvinceItem
