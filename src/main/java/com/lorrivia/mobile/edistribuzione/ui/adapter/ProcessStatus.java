/*
 * Two process states: ELABORAZIONE_IN_CORSO with ordinal 0 and ESITO_RICEVUTO with ordinal 1.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

public enum ProcessStatus {
	ELABORAZIONE_IN_CORSO,
	ESITO_RICEVUTO
}
