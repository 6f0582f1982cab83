package location

/**
 * The model object that PowerDecreasePresenter hands to its BasePresenter; it holds no state of its own.
 */
class ProvinceItem
