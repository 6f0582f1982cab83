/*
 * Maps each ProcessStatus ordinal to a branch number for a switch. ELABORAZIONE_IN_CORSO gives 1
 * and ESITO_RICEVUTO gives 2, so the array holds {1, 2}.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

public abstract class ProcessStatusSwitchMap {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] iArr = new int[ProcessStatus.values().length];
		iArr[ProcessStatus.ELABORAZIONE_IN_CORSO.ordinal()] = 1;
		iArr[ProcessStatus.ESITO_RICEVUTO.ordinal()] = 2;
		$EnumSwitchMapping$0 = iArr;
	}
}
