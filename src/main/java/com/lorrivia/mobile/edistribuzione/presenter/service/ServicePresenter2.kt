/*
 * Builds the service menu screen and decides whether a chosen service may open its form.
 * createButtonsFromJson loads the menu model from the context into serviceMenuObject and adds one
 * button per category to a flex layout. Every lookup by alias or title then reads that model, so
 * createButtonsFromJson must run first or the lateinit field throws. Button ids are the category
 * indices, which disableOrEnableCommunicationsAndDocumentsButton uses to restyle the pressed
 * button against the others. checkAccess turns an access level string, a user and a service type
 * into a FormStatus, while onServiceSelected fetches the current user through a use case that
 * destroy clears.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServiceMenu
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuCategory
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import com.google.android.flexbox.FlexboxLayout
import config.PresenterConfig
import app.model.AccessLevel
import app.model.FormStatus
import app.model.User
import persistence.Persistence
import androidx.core.content.ContextCompat
import app.usecase2.GetCurrentUserUseCase
import app.view2.ServicesMenuView

class ServicePresenter2(
    view: ServicesMenuView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) :
    BasePresenter<ServicesMenuView>(view, persistence, PresenterConfig()), ServicesCommunicationsAndDocumentsListPresenter {
    override fun onServiceSelected(service: ServicesListItemView) {
        // Hands the user lookup three handlers built around this presenter; only the first also
        // receives the selected item, so the outcome of the click is decided there rather than
        // here.
        getCurrentUserUseCase.execute(ServiceClickAction(this, service),ShowGenericErrorAction(this), NetworkErrorHandler(this))
    }

    /**
     * Both alias lookups read serviceMenuObject, so calling them before createButtonsFromJson
     * raises UninitializedPropertyAccessException.
     */
    override fun getServicesByAlias(alias: String): ArrayList<ServicesListItemView> = ServiceMenuLookup.getServicesByAlias(serviceMenuObject, alias)

    override fun getCategoryByAlias(alias: String): ServiceMenuCategory = ServiceMenuLookup.getCategoryByAlias(serviceMenuObject, alias)

    override fun editTitleAndDescription(
        alias: String,
        titleService: TextView,
        descriptionService: TextView
    ) {
        // Both text views are filled from the same category object, so title and description
        // always come from one alias.
        val category = getCategoryByAlias(alias)
        titleService.text = category.title
        descriptionService.text = category.description
    }

    override fun disableOrEnableCommunicationsAndDocumentsButton(
        pressedButton: Button,
        buttonList: ArrayList<Button>
    ) {
        for (button in buttonList) {
            val color: Int
            val background: Drawable?
            if (button.id != pressedButton.id) {
                background =
                    ContextCompat.getDrawable(context, R.drawable.btn_bottom_navigation_disabled)
                color = ContextCompat.getColor(context, R.color.grigio_1)
            } else {
                background =
                    ContextCompat.getDrawable(context, R.drawable.btn_bottom_navigation_enabled)
                color = ContextCompat.getColor(context, R.color.grigio_3)
            }
            button.background = background
            button.setTextColor(color)
        }
    }

    override fun createButtonsFromJson(layout: FlexboxLayout): ArrayList<Button> {
        // Reloads the menu model on each call, replacing the one that earlier lookups used.
        serviceMenuObject = ServiceMenuLookup.getServiceMenuObject(context)

        val buttonList: ArrayList<Button> = arrayListOf()

        serviceMenuObject.categories.forEachIndexed { i, category ->
            val params: ViewGroup.MarginLayoutParams
            val button = Button(context).apply {
                // The id equals the category index, which is what the pressed-button comparison
                // relies on.
                id = i
                // the first category starts out selected
                background = ContextCompat.getDrawable(
                    context,
                    if (i == 0) R.drawable.btn_bottom_navigation_enabled else R.drawable.btn_bottom_navigation_disabled
                )
                // Converts dp to pixels, rounding to nearest: with density 1.5 the horizontal
                // padding is 12 px (8*1.5+0.5=12.5), the vertical padding 5 px (3*1.5+0.5=5.0),
                // and the height below 42 px (28*1.5+0.5=42.5).
                val dpToPixel: Float = resources.displayMetrics.density
                val paddingHDp: Int = (8 * dpToPixel + 0.5f).toInt()
                val paddingVDp: Int = (3 * dpToPixel + 0.5f).toInt()
                setPadding(paddingHDp, paddingVDp, paddingHDp, paddingVDp)
                params = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (28 * dpToPixel + 0.5f).toInt()
                ).apply {
                    // Margins are set in raw pixels, not scaled by density like the padding and
                    // height.
                    bottomMargin = 5
                    topMargin = 5
                    leftMargin = 5
                    rightMargin = 5
                }
                text = category.title
                isAllCaps = false
                // Text colour mirrors the background choice above, so only the first button starts
                // in the selected style.
                setTextColor( if (i == 0) ContextCompat.getColor(context, R.color.grigio_3)
                else ContextCompat.getColor(context, R.color.grigio_1))
            }
            // Buttons are added and returned in category order, matching their ids.
            layout.addView(button, params)
           buttonList.add(button)
        }
        return buttonList
    }

    /**
     * The lookup result is turned into a string so checkAccess can compare it with the toString of
     * each AccessLevel.
     */
    fun getAccessLevelByTitle(title: String): String = ServiceMenuLookup.getAccessLevelByTitle(serviceMenuObject, title).toString()

    /**
     * The looked-up action is converted to a string and then parsed by ServiceType.fromString.
     */
    fun getActionByTitle(title: String): ServiceType = ServiceType.fromString(ServiceMenuLookup.getActionByTitle(serviceMenuObject, title).toString())

    /**
     * This lookup receives only the category list, but it still reads serviceMenuObject and needs
     * it initialized.
     */
    override fun getAliasByTitle(title: String): String? = ServiceMenuLookup.getAliasByTitle(serviceMenuObject.categories, title)

    // Non-Italian users may only open FOC services
    fun checkAccess(
        accessLevelType: String,
        user: User,
        serviceType: ServiceType
    ): FormStatus = when {
        (serviceType == ServiceType.FOC || user.isItalian()) -> {
            // Levels are matched against each AccessLevel's toString, and any string matching none
            // of the five falls to AUTHENTICATION_REQUIRED.
            when (accessLevelType) {
                AccessLevel.LIGHT.toString() -> FormStatus.OPEN_FORM
                AccessLevel.BASIC.toString() -> when {
                    user.isBasic() -> FormStatus.OPEN_FORM
                    user.isFull() -> FormStatus.OPEN_FORM
                    else -> FormStatus.AUTHENTICATION_REQUIRED
                }
                AccessLevel.FULL.toString() -> when {
                    // A basic user at FULL level never gets OPEN_FORM: with a POD the result is
                    // VALIDATE_POD, without one NO_POD.
                    user.isBasic() -> if (user.hasPOD) FormStatus.VALIDATE_POD else FormStatus.NO_POD
                    user.isFull() -> FormStatus.OPEN_FORM
                    else -> FormStatus.AUTHENTICATION_REQUIRED
                }
                AccessLevel.SPID.toString() -> when {
                    // For SPID levels the form opens only when the helper check on the "SPID"
                    // preference with "NO" and "YES" returns true; otherwise a SPID authentication
                    // status is returned.
                    user.isBasic() -> if (DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")) FormStatus.OPEN_FORM else FormStatus.SPID_AUTHENTICATION_REQUIRED
                    user.isFull() -> if (DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")) FormStatus.OPEN_FORM else FormStatus.SPID_AUTHENTICATION_REQUIRED
                    else -> FormStatus.AUTHENTICATION_REQUIRED
                }
                AccessLevel.SPID_FULL.toString() -> when {
                    // A basic user without a POD gets NO_POD before any preference check; with
                    // one, a false check yields the no-signed-form variant instead of plain
                    // SPID_AUTHENTICATION_REQUIRED.
                    user.isBasic() -> if (user.hasPOD) { if (DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")) FormStatus.OPEN_FORM else FormStatus.SPID_AUTHENTICATION_REQUIRED_NO_SIGNED_FORM } else FormStatus.NO_POD
                    user.isFull() -> if (DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")) FormStatus.OPEN_FORM else FormStatus.SPID_AUTHENTICATION_REQUIRED
                    else -> FormStatus.AUTHENTICATION_REQUIRED
                }
                else -> FormStatus.AUTHENTICATION_REQUIRED
            }
        }
        else -> when {
            // Example: a non-Italian LIGHT user picking a non-FOC service gets
            // AUTHENTICATION_REQUIRED, while the same user at any other level gets
            // SHOW_POPUP_FOREIGN_USER.
            user.access == AccessLevel.LIGHT -> FormStatus.AUTHENTICATION_REQUIRED
            else -> FormStatus.SHOW_POPUP_FOREIGN_USER
        }
    }

    /**
     * Shows a fixed Italian message with a single OK button; the title and button text come from
     * resources, while the message body is inline.
     */
    fun showPopupForeignUser() {
        PopupDialogUtils.showPopup(
            context,
            false,
            title = context.getString(R.string.title_attention),
            msg = "Siamo spiacenti di comunicare che al momento il servizio \u00e8 disponibile solo per i soggetti registrati con nazionalit\u00e0 Italiana. Per inviare la tua richiesta puoi utilizzare il servizio \u201cInvio Documentazione\u201d disponibile nell'area riservata del portale. Per ulteriori chiarimenti contatta il nostro Numero Verde 800.000: i nostri operatori sono a tua disposizione dal luned\u00ec al venerd\u00ec dalle 9:00 alle 18:00 e il sabato dalle 9:00 alle 13:00.",
            acceptText = context.getString(android.R.string.ok),
            showAccept = true
        )
    }

    override fun destroy() {
        super.destroy()
        // The use case is cleared after the base teardown, since the handlers passed in
        // onServiceSelected hold a reference to this presenter.
        getCurrentUserUseCase.clear()
    }

    /**
     * Set only by createButtonsFromJson; all title and alias lookups depend on it.
     */
    internal lateinit var serviceMenuObject: ServiceMenu

}
