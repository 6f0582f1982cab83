/*
 * Orders dialog info responses by ascending priority using Kotlin's compareValues, which puts null
 * priorities first. As a raw Comparator, it throws ClassCastException for other element types.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import app.response.GetDialogInfoResponseData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator ordering items by priority
 * 
 */

public final class TrackingPriorityComparator implements Comparator
{
	@Override
	public final int compare(Object o1, Object o2)
	{
		return ComparisonsKt.compareValues(((GetDialogInfoResponseData) o1).getPriority(),
				((GetDialogInfoResponseData) o2).getPriority());
	}
}
