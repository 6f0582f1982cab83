package app.helper

/**
 * The model objects the socket-demolition page presenters (ButtonEnablePresenter, DemolitionGripPdfPresenter, SaveButtonPresenter, DemolitionGripFourthPageFragmentPresenterImpl) hand to their BasePresenter; they hold no state of their own.
 */
class ButtonPresenterHelper

class DemolitionGripHelper

class PdfPresenterHelper3

class SavePresenterHelper
