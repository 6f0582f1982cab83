package app.navigation

/*
 * The models the quote simulator presenters hand to BasePresenter (its `model`); they hold no
 * state of their own.
 */

class PodInputNavigator

class NoPodsPopupCallback

class QuoteSimulatorBaseNavigator

class PowerDecreaseSPIDView

class QuoteSimulatorLoadNavigator

class FirstPageNavigator

class DraftListErrorPopupCallback
