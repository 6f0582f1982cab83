package model

/**
 * The model objects the power-decrease and socket-demolition page presenters hand to their BasePresenter; they hold no state of their own.
 */
class CityData

class DemolitionGripButtonModel

class DemolitionGripReceiptModel

class DemolitionGripSpidModel

class PdfReceiptModel

class PowerDecreaseButtonModel

class PowerDecreaseDraftModel

class PowerDecreaseFormModel

class PowerDecreaseSimpleModel
