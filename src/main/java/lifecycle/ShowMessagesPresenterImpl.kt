/*
 * Wires a MinimalErrorView and Persistence into BasePresenter, with a plain Any() as model.
 */
package lifecycle

import app.view2.MinimalErrorView
import base.BasePresenter
import persistence.Persistence

class ShowMessagesPresenterImpl(view: MinimalErrorView, persistence: Persistence) :
    BasePresenter<MinimalErrorView>(view, persistence, Any()), ShowMessagesActivityPresenter
