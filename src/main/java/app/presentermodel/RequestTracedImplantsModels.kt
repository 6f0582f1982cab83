package app.presentermodel

/**
 * The model objects the underground-installation-map presenters (PdfUrlPresenter, TracedImplantsPresenter, UserviceLocationPresenter) hand to their BasePresenter; they hold no state of their own.
 */
class PdfModel

class TracedImplantsModel

class UserviceModel
