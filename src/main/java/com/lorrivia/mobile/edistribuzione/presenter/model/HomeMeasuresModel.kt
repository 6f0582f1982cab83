package com.lorrivia.mobile.edistribuzione.presenter.model

/**
 * The model object that HomeServicesPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class HomeMeasuresModel
