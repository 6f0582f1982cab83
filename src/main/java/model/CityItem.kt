package model

/**
 * The model object that PowerDecreaseSpidPresenter hands to its BasePresenter; it holds no state of its own.
 */
class CityItem
