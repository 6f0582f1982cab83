/*
 * Handles the send and save clicks on the second subdivision page. Unlike the other page
 * listeners, it copies the notes field into the request and passes the request to the subdivision
 * listener's startAlgorithm, instead of calling the fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.R;

/**
 * OnClickListener for SubdivisionSecondPageFragment
 *
 */

public final class SubdivisionSecondPageClickListener implements View.OnClickListener
{
	public final int action;
	public final SubdivisionSecondPageFragment fragment;
	
	public SubdivisionSecondPageClickListener(SubdivisionSecondPageFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(action)
		{
			case 0:
				// The notes are copied before the status so that the sent request carries the
				// current text. requireView throws if the fragment has no view.
				fragment.getSubdivisionRequest().setNotes(fragment.requireView().<EditText>findViewById(R.id.txt_data_note).getText().toString());
				if (!"Bozza".equals(fragment.getSubdivisionRequest().getStatus()))
					fragment.getSubdivisionRequest().setStatus("Inizializzata");
				// Without a listener, the notes and status are still written to the request, but
				// nothing is sent.
				if (fragment.getSubdivisionListener() != null) fragment.getSubdivisionListener().startAlgorithm("send", fragment.getSubdivisionRequest());
				break;
			default:
				// Saving also copies the notes first, then forces "Bozza" and requests "save" when
				// a listener exists.
				fragment.getSubdivisionRequest().setNotes(fragment.requireView().<EditText>findViewById(R.id.txt_data_note).getText().toString());
				fragment.getSubdivisionRequest().setStatus("Bozza");
				if (fragment.getSubdivisionListener() != null) fragment.getSubdivisionListener().startAlgorithm("save", fragment.getSubdivisionRequest());
				break;
		}
	}
}
