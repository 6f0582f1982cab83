package com.lorrivia.mobile.edistribuzione.presenter.model

/**
 * The own model object that CollectiveConnectionButtonPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class CollectiveConnectionButtonModel
