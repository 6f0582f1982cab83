package app.support

/**
 * The own model object that SubdivisionFirstPageFragmentPresenterImpl and TelegramSubscriptionPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class PresenterSupport
