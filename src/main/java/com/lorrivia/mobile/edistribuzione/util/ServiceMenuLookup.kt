package com.lorrivia.mobile.edistribuzione.util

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
        // Unlisted keys yield null, and that null is passed on as the item's icon.
        return when (iconName) {
            "COM_IMP_TERRA" -> 2131230876
            "COM_SOST_INV" -> 2131230879
            "DIC_ADE" -> 2131230845
            "DIC_CONF" -> 2131230860
            "DEM_PRESA" -> 2131230859
            "FOC" -> 2131230870
            "INVIO_INT_DOC" -> 2131230880
            "INVIO_ISTANZA" -> 2131230881
            "LOTTIZZAZIONE" -> 2131230924
            "NUOVO_ALL" -> 2131230894
            "RIS_PAG_PREV" -> 2131230912
            "RIS_PAG_ANT" -> 2131230911
            "RIC_RIMBORSO" -> 2131230910
            "TRAC_IMP_SOTT" -> 2131230909
            "SPOST_IMP" -> 2131230917
            "SPOSTAMENTO_CONTATORE" -> 2131230916
            "DISALIMENTAZIONE_IMPIANTO_DI_RETE" -> 2131230893
            "RIDUZIONE_DI_POT" -> 2131230903
            "AUMENTO_DI_POT" -> 2131230904
            "SPOSTAMENTO_CONT_IN_COND" -> 2131230892
            "ALLACCIAMENTO_COLLETTIVO" -> 2131230853
            "VERIFICA_CONT" -> 2131230939
            "VERIFICA_TEN" -> 2131230940
            "ANN_RICHIESTA" -> 2131230846
            "CONF_RICH_VERIFICA" -> 2131230856
            else -> return null
        }
    }

    private fun getMenuByAlias(menuObject: ServiceMenu, alias: String): ArrayList<ServiceMenuItem>{
        val menuItems = ArrayList<ServiceMenuItem>()
        for (menu in menuObject.menu){
            // An item listing several categories appears under each of them.
            if (menu.categories.contains(alias)){
                // Each match becomes a new ServiceMenuItem, so sorting the result never reorders
                // the parsed menu.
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
        // Lists of zero or one item keep their original order. Larger lists are ordered by
        // ServiceMenuItemOrderComparator.
        if (menuItems.size > 1){
            menuItems.sortWith(ServiceMenuItemOrderComparator())
        }
        return menuItems
    }

    /**
     * Null when no item has this title. With duplicate titles, the first item in menu order wins.
     */
    fun getActionByTitle(serviceMenu: ServiceMenu, title: String): String? = serviceMenu.menu.find { it.title == title }?.action
    fun getAccessLevelByTitle(serviceMenu: ServiceMenu, title: String): AccessLevel? = serviceMenu.menu.find { it.title == title }?.accessLevel

    fun getServiceMenuObject(context: Context): ServiceMenu {
        // The asset is read and parsed again on every call.
        val serviceMenuJson = JsonAssetReader.getJsonFromAssets(context, "service_menu.json")
        return JsonAssetReader.parseJsonToObject(serviceMenuJson, ServiceMenu::class) as ServiceMenu
    }
    /**
     * Throws NullPointerException when no category has this alias.
     */
    fun getCategoryByAlias(serviceMenu: ServiceMenu, alias: String): ServiceMenuCategory = serviceMenu.categories.find { it.alias == alias } !!
    fun getAliasByTitle(categories: List<ServiceMenuCategory>, title: String): String? = categories.find { it.title == title }?.alias
    /**
     * Throws NullPointerException when no menu item has this title.
     */
    fun getMenuItemByTitle(serviceMenu: ServiceMenu, title: String): ServiceMenuItem = serviceMenu.menu.find { it.title == title } !!
    fun getServicesByAlias(serviceMenu: ServiceMenu, alias: String): ArrayList<ServicesListItemView> {

        val menuItems = getMenuByAlias(serviceMenu, alias)
        val items = ArrayList<ServicesListItemView>()

        for (elem in menuItems){
            items.add(
                ServicesListItemView(
                    name = elem.title!!,
                    serviceType = ServiceType.fromString(elem.action!!),
                    iconResId = getDrawableByIcon(elem.icon!!),
                    accessLevel = elem.accessLevel
                )
            )
        }

        // The category for this alias must exist and have a non-null alphaOrder, or this throws.
        // The name sort is stable, so equal names keep their order-based sequence.
        val isAlpha = getCategoryByAlias(serviceMenu, alias).alphaOrder!!

        if (isAlpha && items.size > 1){
            items.sortWith(ServicesListItemNameComparator())
        }

        return items
    }

}
