package com.lorrivia.mobile.edistribuzione.presenter.model

/**
 * The own model object that CollectiveConnectionSummaryPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class CollectiveConnectionSummaryModel
