package models

/*
 * The models the tracking and e-Payment presenters hand to BasePresenter (its `model`); they
 * hold no state of their own.
 */

class InvoiceFilterModel

class PaymentConfirmModel

class ItemsCartModel

class PaymentSummaryModel

class CartModel

class TrackingCodeModel
