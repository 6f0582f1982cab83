/*
 * Finds the ENotifyType whose idEvent equals id by checking LAVORI_PROGRAMMATI, TRACKING_PRATICA
 * and TRACKING_SQUADRA in that order, and returns null when none match.
 */
package config

object ENotifyTypeLookup {

    fun getValue(id: String) : ENotifyType? = when (id) {
        ENotifyType.LAVORI_PROGRAMMATI.idEvent -> ENotifyType.LAVORI_PROGRAMMATI
        ENotifyType.TRACKING_PRATICA.idEvent -> ENotifyType.TRACKING_PRATICA
        ENotifyType.TRACKING_SQUADRA.idEvent -> ENotifyType.TRACKING_SQUADRA
        else -> null
    }

}
