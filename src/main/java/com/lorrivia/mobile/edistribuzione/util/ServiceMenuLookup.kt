/*
 * Looks up a service menu loaded from the service_menu.json asset and turns one category's entries
 * into list rows. getServiceMenuObject parses the asset on each call, and the other public methods
 * search the returned ServiceMenu's items or categories by title or alias. getServicesByAlias
 * collects the items tagged with an alias and sorts them with ServiceMenuItemOrderComparator. It
 * maps each one to a ServicesListItemView with a drawable taken from its icon key, then re-sorts
 * by name when the category's alphaOrder is true.
 */
package com.lorrivia.mobile.edistribuzione.util

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import app.model.AccessLevel
import com.lorrivia.mobile.edistribuzione.model.ServiceMenu
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuCategory
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView

object ServiceMenuLookup {

    // Maps a menu icon key to its drawable resource id
    private fun getDrawableByIcon(iconName: String): Int? {
        // Keys must match exactly, case included; any other key gives null instead of a drawable
        // id.
        return when (iconName) {
            "COM_IMP_TERRA" -> R.drawable.ic_service_com_imp_terra
            "COM_SOST_INV" -> R.drawable.ic_service_com_sost_inv
            "DIC_ADE" -> R.drawable.ic_service_dic_ade
            "DIC_CONF" -> R.drawable.ic_service_dic_conf
            "DEM_PRESA" -> R.drawable.ic_service_dem_presa
            "FOC" -> R.drawable.ic_service_foc
            "INVIO_INT_DOC" -> R.drawable.ic_service_invio_int_doc
            "INVIO_ISTANZA" -> R.drawable.ic_service_invio_istanza
            "LOTTIZZAZIONE" -> R.drawable.ic_service_lottizzazione
            "NUOVO_ALL" -> R.drawable.ic_service_nuovo_all
            "RIS_PAG_PREV" -> R.drawable.ic_service_ris_pag_prev
            "RIS_PAG_ANT" -> R.drawable.ic_service_ris_pag_ant
            "RIC_RIMBORSO" -> R.drawable.ic_service_ric_rimborso
            "TRAC_IMP_SOTT" -> R.drawable.ic_service_trac_imp_sott
            "SPOST_IMP" -> R.drawable.ic_service_spost_imp
            "SPOSTAMENTO_CONTATORE" -> R.drawable.ic_service_spostamento_contatore
            "DISALIMENTAZIONE_IMPIANTO_DI_RETE" -> R.drawable.ic_service_disalimentazione
            "RIDUZIONE_DI_POT" -> R.drawable.ic_service_riduzione_di_pot
            "AUMENTO_DI_POT" -> R.drawable.ic_service_aumento_di_pot
            "SPOSTAMENTO_CONT_IN_COND" -> R.drawable.ic_service_spostamento_cont_in_cond
            "ALLACCIAMENTO_COLLETTIVO" -> R.drawable.ic_service_allacciamento_collettivo
            "VERIFICA_CONT" -> R.drawable.ic_service_verifica_cont
            "VERIFICA_TEN" -> R.drawable.ic_service_verifica_ten
            "ANN_RICHIESTA" -> R.drawable.ic_service_ann_richiesta
            "CONF_RICH_VERIFICA" -> R.drawable.ic_service_conf_rich_verifica
            else -> return null
        }
    }

    /**
     * Each item whose categories contain the alias is copied into a new ServiceMenuItem, so
     * sorting the result leaves menuObject.menu in its own order; an alias that no item carries
     * gives an empty list.
     */
    private fun getMenuByAlias(menuObject: ServiceMenu, alias: String): ArrayList<ServiceMenuItem>{
        val menuItems = ArrayList<ServiceMenuItem>()
        for (menu in menuObject.menu){
            if (menu.categories.contains(alias)){
                menuItems.add(
                    ServiceMenuItem(
                        title = menu.title,
                        description = menu.description,
                        icon = menu.icon,
                        categories = menu.categories,
                        action = menu.action,
                        accessLevel = menu.accessLevel,
                        order = menu.order
                    )
                )
            }
        }
        // Lists of zero or one item are already in order, so the sort is skipped.
        if (menuItems.size > 1){
            menuItems.sortWith(ServiceMenuItemOrderComparator())
        }
        return menuItems
    }

    /**
     * Both title lookups return the first item with an exactly equal title, or null when none
     * matches.
     */
    fun getActionByTitle(serviceMenu: ServiceMenu, title: String): String? = serviceMenu.menu.find { it.title == title }?.action
    fun getAccessLevelByTitle(serviceMenu: ServiceMenu, title: String): AccessLevel? = serviceMenu.menu.find { it.title == title }?.accessLevel

    fun getServiceMenuObject(context: Context): ServiceMenu {
        // Nothing is cached here: every call reads and parses the asset again.
        val serviceMenuJson = JsonAssetReader.getJsonFromAssets(context, "service_menu.json")
        // The cast throws ClassCastException if the parser returns any other type.
        return JsonAssetReader.parseJsonToObject(serviceMenuJson, ServiceMenu::class) as ServiceMenu
    }
    /**
     * Unlike the lookups that return null, this one and getMenuItemByTitle throw
     * NullPointerException when no entry matches.
     */
    fun getCategoryByAlias(serviceMenu: ServiceMenu, alias: String): ServiceMenuCategory = serviceMenu.categories.find { it.alias == alias } !!
    /**
     * Works on a plain category list rather than a ServiceMenu and maps a category title back to
     * its alias, or to null.
     */
    fun getAliasByTitle(categories: List<ServiceMenuCategory>, title: String): String? = categories.find { it.title == title }?.alias
    fun getMenuItemByTitle(serviceMenu: ServiceMenu, title: String): ServiceMenuItem = serviceMenu.menu.find { it.title == title } !!
    fun getServicesByAlias(serviceMenu: ServiceMenu, alias: String): ArrayList<ServicesListItemView> {

        val menuItems = getMenuByAlias(serviceMenu, alias)
        val items = ArrayList<ServicesListItemView>()

        for (elem in menuItems){
            // Every matched item needs a non-null title, action and icon, or the !! throws
            // NullPointerException; an unknown icon key only leaves iconResId null.
            items.add(
                ServicesListItemView(
                    name = elem.title!!,
                    serviceType = ServiceType.fromString(elem.action!!),
                    iconResId = getDrawableByIcon(elem.icon!!),
                    accessLevel = elem.accessLevel
                )
            )
        }

        // The alias must name an existing category whose alphaOrder is set, or this throws, even
        // when no items matched.
        val isAlpha = getCategoryByAlias(serviceMenu, alias).alphaOrder!!

        // sortWith is stable, so rows that ServicesListItemNameComparator treats as equal keep the
        // sequence the order comparator gave them.
        if (isAlpha && items.size > 1){
            items.sortWith(ServicesListItemNameComparator())
        }

        return items
    }

}
