/*
 * Builds two int arrays once, when the class loads. Each array is indexed by an enum ordinal, so a
 * switch can turn a ServiceType or a FormStatus into a small case number by reading
 * array[value.ordinal()]. A slot left at 0 means the switch falls to its default branch. The class
 * only holds these static tables and has no instance state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service;

import app.model.FormStatus;

import com.lorrivia.mobile.edistribuzione.model.ServiceType;

// Ordinal lookup tables for switches over ServiceType and FormStatus.
public abstract class ServiceCategoryTypeMap {
    /**
     * Maps ServiceType ordinals to case numbers 1 to 25 in the order listed below. For example,
     * FOC reads 1 and DISALIMENTAZIONE_IMPIANTO_DI_RETE reads 25. Constants not listed here, such
     * as those handled in ServiceTypeOrdinalMap, stay 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Maps each FormStatus ordinal to a case number from 1 to 7; unlisted actions keep 0.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array is sized from values().length at run time and filled by ordinal() rather than
        // by fixed indices. This way every constant's slot stays in bounds even if ServiceType
        // gains or reorders members.
        int[] serviceTypeMapping = new int[ServiceType.values().length];
        serviceTypeMapping[ServiceType.FOC.ordinal()] = 1;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_ADEGUATEZZA.ordinal()] = 2;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_CONFORMITA.ordinal()] = 3;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_IMPIANTO_DI_TERRA.ordinal()] = 4;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_INVERTER.ordinal()] = 5;
        serviceTypeMapping[ServiceType.DEMOLIZIONE_PRESA.ordinal()] = 6;
        serviceTypeMapping[ServiceType.RICHIESTA_TRACCIATO_IMPIANTI_SOTTERRANEI.ordinal()] = 7;
        serviceTypeMapping[ServiceType.SPOSTAMENTO_IMPIANTI.ordinal()] = 8;
        serviceTypeMapping[ServiceType.NUOVO_ALLACCIAMENTO.ordinal()] = 9;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_ANN_RICHIESTA.ordinal()] = 10;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_CONF_RICH_VERIFICA.ordinal()] = 11;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_RIS_PAG_ANT.ordinal()] = 12;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_RIS_PAG_PREV.ordinal()] = 13;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_INVIO_ISTANZA.ordinal()] = 14;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_INVIO_INT_DOC.ordinal()] = 15;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_RIC_RIMBORSO.ordinal()] = 16;
        serviceTypeMapping[ServiceType.VERIFICA_CONTATORE.ordinal()] = 17;
        serviceTypeMapping[ServiceType.VERIFICA_TENSIONE.ordinal()] = 18;
        serviceTypeMapping[ServiceType.AUMENTO_POTENZA.ordinal()] = 19;
        serviceTypeMapping[ServiceType.RIDUZIONE_POTENZA.ordinal()] = 20;
        serviceTypeMapping[ServiceType.SPOSTAMENTO_CONTATORE.ordinal()] = 21;
        serviceTypeMapping[ServiceType.ALTRE_RICHIESTE_SPOSTAMENTO_CONT_IN_COND.ordinal()] = 22;
        serviceTypeMapping[ServiceType.LOTTIZZAZIONE.ordinal()] = 23;
        serviceTypeMapping[ServiceType.ALLACCIAMENTO_COLLETTIVO.ordinal()] = 24;
        serviceTypeMapping[ServiceType.DISALIMENTAZIONE_IMPIANTO_DI_RETE.ordinal()] = 25;
        $EnumSwitchMapping$0 = serviceTypeMapping;
        // This array is built the same way for FormStatus. For example, SHOW_POPUP_FOREIGN_USER
        // selects case 1 and OPEN_FORM selects case 7.
        int[] actionMapping = new int[FormStatus.values().length];
        actionMapping[FormStatus.SHOW_POPUP_FOREIGN_USER.ordinal()] = 1;
        actionMapping[FormStatus.AUTHENTICATION_REQUIRED.ordinal()] = 2;
        actionMapping[FormStatus.SPID_AUTHENTICATION_REQUIRED.ordinal()] = 3;
        actionMapping[FormStatus.SPID_AUTHENTICATION_REQUIRED_NO_SIGNED_FORM.ordinal()] = 4;
        actionMapping[FormStatus.VALIDATE_POD.ordinal()] = 5;
        actionMapping[FormStatus.NO_POD.ordinal()] = 6;
        actionMapping[FormStatus.OPEN_FORM.ordinal()] = 7;
        $EnumSwitchMapping$1 = actionMapping;
    }
}
