/*
 * Receives a draft row plus an action word, "resume" or "delete", from DraftClickListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

public interface DraftListener {

  void onDraftClick(DraftItemView draftItemView, String id);
}
